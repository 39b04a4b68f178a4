/*
 * RecyclerView adapter that shows video sub-sections as folder cards. Each row shows its title,
 * plus its video count with a singular or plural label. Tapping a card starts the VideoCourse
 * activity with the shared video_data string and that row's id and title. A video id placed in
 * video_id_to_play goes out with the next launch only and is then reset. openVideoCourse lets
 * outside listeners, such as ListItemClickListener kind 2, trigger the same launch.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.VideoSubSectionModal;
import com.app.education.R;
import com.app.education.Views.VideoCourse;

import java.util.ArrayList;

public class VideoSubSectionAdapter extends RecyclerView.Adapter<VideoSubSectionAdapter.ViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so changes the caller makes to this list
     * appear once the adapter is notified.
     */
    private ArrayList<VideoSubSectionModal> data;
    /**
     * onCreateViewHolder replaces this with the parent's context. After the first row is created,
     * launches use the RecyclerView's context.
     */
    private Context context;
    /**
     * One string shared by every row, passed unchanged as the "video_data" extra.
     */
    private String video_data;
    /** A video for the next VideoCourse opened to play at once; 0 for none. */
    public int video_id_to_play;

    public VideoSubSectionAdapter(Context context, ArrayList<VideoSubSectionModal> data, String video_data) {
        this.data = data;
        this.context = context;
        this.video_data = video_data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_parent_title)
        public TextView video_parent_title;
        @BindView(R.id.cv_video_subsection)
        public CardView cv_video_subsection;
        @BindView(R.id.tv_total_videos)
        public TextView tv_total_videos;
        @BindView(R.id.select_video_package)
        public ImageView select_video_package;

        public ViewHolder(View itemView) {
            super(itemView);
            video_parent_title = itemView.findViewById(R.id.tv_video_parent_title);
            cv_video_subsection = itemView.findViewById(R.id.cv_video_subsection);
            tv_total_videos = itemView.findViewById(R.id.tv_total_videos);
            select_video_package = itemView.findViewById(R.id.select_video_package);
            // The four fields were just set by findViewById. ButterKnife.bind assigns them again
            // through the generated binding, so each lookup happens twice.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoSubSectionAdapter.ViewHolder holder, int position) {
        final VideoSubSectionModal video = data.get(position);

        holder.video_parent_title.setText(video.getVideoTitle());
        // Counts above 1 use R.string.videos. A count of 1 or 0 uses R.string.video. For example,
        // 3 gives "3 " followed by the plural string.
        if(video.getTotalVideos()>1){
            holder.tv_total_videos.setText(video.getTotalVideos()+" "+context.getResources().getString(R.string.videos));
        }else{
            holder.tv_total_videos.setText(video.getTotalVideos()+" "+context.getResources().getString(R.string.video));
        }
        // Each bind sets a new listener, so a recycled holder launches the item it is showing now.
        holder.cv_video_subsection.setOnClickListener(view -> {
            startVideoCourse(video,view);
        });

        // Read from preferences on every bind. When true, arrow_next is tinted through
        // CommonMethods. When false, ic_video_package_arrow is set as the background.
        boolean dynamic_colors=prefs.PrefsHelper.getBoolean("icon_background_color");
        if(dynamic_colors){
            CommonMethods.setImageDynamicColor(
                    holder.select_video_package, context.getDrawable(
                            R.drawable.arrow_next));
        }
        else{
            holder.select_video_package.setBackground(context.getDrawable(
                    R.drawable.ic_video_package_arrow));
        }
    }

    @NonNull
    @Override
    public VideoSubSectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View folder_view = inflater.inflate(R.layout.video_subsection_folder, parent, false);
        ViewHolder viewHolder = new ViewHolder(folder_view);
        return viewHolder;
    }

    public static void openVideoCourse(VideoSubSectionAdapter adapter, VideoSubSectionModal video, View view) {
        adapter.startVideoCourse(video, view);
    }

    private void startVideoCourse(final VideoSubSectionModal video, View v){
        Intent intent=new Intent(context, VideoCourse.class);
        intent.putExtra("video_data", video_data);
        intent.putExtra("video_sub_section_key", video.getVideoId());
        intent.putExtra("video_sub_section_title", video.getVideoTitle());
        // The pending id is sent and then reset to 0, so only the first launch after it is set
        // carries it. Later launches send 0.
        intent.putExtra("video_id_to_play", video_id_to_play);
        video_id_to_play = 0;
        context.startActivity(intent);
    }
}
