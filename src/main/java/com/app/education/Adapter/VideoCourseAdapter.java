/*
 * Binds each video lecture to a row with its title, an m:ss duration, a lock or play icon and a
 * collapsible list of attached PDFs. A download button appears on online, unlocked rows and a
 * delete icon on offline rows. Row taps go through playVideo, which checks is_clickable and the
 * lock before launching the streaming player or writing a local HTML player page for the
 * downloaded file. Downloads insert database rows first, update the status from the FileUtil
 * callback and then rebind every row. Deletion runs through a confirmation dialog whose confirm
 * handler removes files and rows, shrinks the list and restarts the host activity.
 */
package com.app.education.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.DAO.CourseRecordsDeleter;
import com.app.education.DAO.EG_DAO_MMA;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.FileUtil;
import com.app.education.Modals.TestModals.PdfViewModals;
import com.app.education.Modals.VideoCourseModal;
import com.app.education.R;
import com.app.education.Views.DownLoadVideoViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

/**
 * Video lectures of one course. Online rows stream from the server and an unlocked one can be
 * downloaded; offline rows play the downloaded file and can be deleted. A video the server has not
 * unlocked for the user stays locked.
 */
public class VideoCourseAdapter extends RecyclerView.Adapter<VideoCourseAdapter.VideoCourseLayoutViewHolder> {
    /**
     * Backing list, changed in place when a video is deleted; the constructor keeps the caller's
     * reference, so the caller's list shrinks too.
     */
    private final ArrayList<VideoCourseModal> videos;
    private final Context context;
    /**
     * Shown before a video is opened; this class dismisses it only when writing the offline player
     * page fails.
     */
    private final ProgressDialog progress_dialog;
    /**
     * When false, row taps and playListedVideo do nothing.
     */
    private final boolean is_clickable;
    private final boolean is_online;
    /**
     * Root for the delayed transition that animates the PDF list opening and closing.
     */
    private final RecyclerView recycler_view;

    public VideoCourseAdapter(ArrayList<VideoCourseModal> videos, Context context, ProgressDialog progress_dialog, boolean is_clickable,
                              boolean is_online, RecyclerView recycler_view) {
        this.videos = videos;
        this.context = context;
        this.progress_dialog = progress_dialog;
        this.is_clickable = is_clickable;
        this.is_online = is_online;
        this.recycler_view = recycler_view;
    }

    public static class VideoCourseLayoutViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_video_title;
        public final TextView tv_video_duration;
        public final TextView tv_pdf;
        public final TextView tv_download;
        public final ImageView iv_video_status;
        public final ImageView iv_delete_video;
        public final LinearLayout ll_pdf_list;

        public VideoCourseLayoutViewHolder(View itemView) {
            super(itemView);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_video_duration = itemView.findViewById(R.id.tv_video_duration);
            tv_pdf = itemView.findViewById(R.id.tv_pdf);
            tv_download = itemView.findViewById(R.id.tv_download);
            iv_video_status = itemView.findViewById(R.id.iv_video_status);
            iv_delete_video = itemView.findViewById(R.id.iv_delete_video);
            ll_pdf_list = itemView.findViewById(R.id.ll_pdf_list);
        }
    }

    @NonNull
    @Override
    public VideoCourseLayoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoCourseLayoutViewHolder(LayoutInflater.from(context).inflate(R.layout.video_course_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCourseLayoutViewHolder holder, int position) {
        VideoCourseModal video = videos.get(position);
        holder.tv_video_title.setText(video.getVideoTitle());
        // Duration is rounded to whole seconds and shown as minutes:seconds, e.g. 125.4 becomes
        // 125 and prints 2:05; hours are not split out, so 3725 prints 62:05.
        int seconds = Math.round(video.getVideoDuration());
        holder.tv_video_duration.setText(String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60));
        holder.iv_video_status.setImageResource(isLocked(video) ? R.drawable.ic_lock : R.drawable.ic_play);
        holder.itemView.setOnClickListener(view -> onCourseClicked(this, holder, video, view));

        ArrayList<PdfViewModals> pdfs = video.getPdfList();
        // Recycled holders keep the PDF rows of the previously bound video; clearing them stops
        // rows piling up, and hiding the list makes every freshly bound row start collapsed.
        holder.ll_pdf_list.removeAllViews();
        holder.ll_pdf_list.setVisibility(View.GONE);
        // The PDF toggle appears only when the video has at least one PDF; a null list counts as
        // none.
        holder.tv_pdf.setVisibility(pdfs != null && !pdfs.isEmpty() ? View.VISIBLE : View.GONE);
        holder.tv_pdf.setOnClickListener(view -> onCourseLayoutClicked(this, holder, view));
        if (pdfs != null) {
            for (PdfViewModals pdf : pdfs) {
                TextView pdf_row = new TextView(context);
                pdf_row.setText(pdf.getTitle());
                // Each PDF opens the base URL plus its path with whatever app handles ACTION_VIEW
                // for it.
                pdf_row.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CommonMethods.getBaseUrl() + pdf.getUrl()))));
                holder.ll_pdf_list.addView(pdf_row);
            }
        }

        // The constant is boxed so the comparison still works when the status is null, which
        // counts as not downloaded.
        boolean downloaded = Integer.valueOf(C.KEY_VIDEO_DOWNLOAD_FINISHED).equals(video.getOfflineDownloadStatus());
        // Downloading is offered only on online, unlocked rows; offline rows show the delete icon
        // instead.
        holder.tv_download.setVisibility(is_online && !isLocked(video) ? View.VISIBLE : View.GONE);
        holder.tv_download.setText(downloaded ? R.string.downloaded : R.string.download);
        // A finished video keeps its button but disabled, so it cannot be fetched twice from this
        // row.
        holder.tv_download.setEnabled(!downloaded);
        holder.tv_download.setOnClickListener(view -> download(holder, video));
        holder.iv_delete_video.setVisibility(is_online ? View.GONE : View.VISIBLE);
        holder.iv_delete_video.setOnClickListener(view -> confirmDelete(video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static void onCourseClicked(VideoCourseAdapter adapter, VideoCourseLayoutViewHolder holder, VideoCourseModal video, View view) {
        adapter.playVideo(video);
    }

    public static void onCourseLayoutClicked(VideoCourseAdapter adapter, VideoCourseLayoutViewHolder holder, View view) {
        TransitionManager.beginDelayedTransition(adapter.recycler_view);
        holder.ll_pdf_list.setVisibility(holder.ll_pdf_list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Same effect as a row tap, for callers that pick a video out of a list.
     */
    public static void onCourseListClicked(VideoCourseAdapter adapter, ArrayList videos, VideoCourseModal video, View view) {
        adapter.playVideo(video);
    }

    /** Plays the listed video with the given id as a tap on its row does; an id not listed plays nothing. */
    public static void playListedVideo(VideoCourseAdapter adapter, ArrayList<VideoCourseModal> videos, int video_id, View view) {
        // The whole list is scanned and each video whose id matches is played.
        for (VideoCourseModal video : videos) {
            if (video.getVideoId() == video_id) {
                onCourseListClicked(adapter, videos, video, view);
            }
        }
    }

    /**
     * Asks for confirmation before deleting, as the row's delete icon does.
     */
    public static void onCourseListActionClicked(VideoCourseAdapter adapter, ArrayList videos, VideoCourseModal video, View view) {
        adapter.confirmDelete(video);
    }

    public static void onDialogCancelClicked(CustomAlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Removes the downloaded file, its player page and its rows, then reopens the host screen so
     * its counts are read again.
     */
    public static void onDialogConfirmClicked(VideoCourseAdapter adapter, EduGorillaDatabase database, VideoCourseModal video,
                                              CustomAlertDialog dialog, Intent intent, View view) {
        // The second file is the HTML player page that playVideo writes under the same video id,
        // so the page name here must stay in step with playVideo.
        FileUtil.deleteDownloadedFile(adapter.context, video.getVideoUri());
        FileUtil.deleteDownloadedFile(adapter.context, adapter.context.getFileStreamPath(video.getVideoId() + ".html").getPath());
        EG_DAO_MMA dao = database.dao();
        // A course with no exam row yields null, which is passed on as 0.
        Integer l2_id = dao.getL2IdOfVideoCourse(video.getVideoCourseId());
        CourseRecordsDeleter.deleteVideoAndRelated(dao, video.getVideoId(), video.getVideoCourseId(), l2_id == null ? 0 : l2_id);
        // indexOf finds the video by equals; if it is no longer in the list, nothing is removed or
        // notified.
        int position = adapter.videos.indexOf(video);
        if (position >= 0) {
            adapter.videos.remove(position);
            adapter.notifyItemRemoved(position);
        }
        dialog.dismiss();
        // The intent is non-null only when confirmDelete found an Activity context, so the cast
        // below holds; restarting with the activity's own intent and finishing the current one
        // rebuilds the screen from the database.
        if (intent != null) {
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).finish();
        }
    }

    private boolean isLocked(VideoCourseModal video) {
        return !video.isUnlocked();
    }

    /**
     * Writes the exam, course and video rows (the video still unfinished, so that a failed
     * download leaves a row that the start screen removes), then fetches the file into the app's
     * files and marks the video finished.
     */
    private void download(VideoCourseLayoutViewHolder holder, VideoCourseModal video) {
        // The button is disabled at once so a second tap cannot start a second download; the
        // rebind in the callback resets it.
        holder.tv_download.setEnabled(false);
        holder.tv_download.setText(R.string.downloading);
        EG_DAO_MMA dao = EduGorillaDatabase.getDBInstance(context).dao();
        // Exam id and name come from the user's current exam, not from the video.
        int l2_id = CommonMethods.getExamId(context);
        dao.insertL2Details(l2_id, CommonMethods.getExamName(context));
        dao.insertVideoCourseDetails(video.getVideoCourseId(), video.getVideoCourseName(), CommonMethods.getBaseUrl() + video.getVideoCourseImage(), l2_id);
        // Example: course 7 and video 42 give the base URL plus /video_lecture/7/42; the file is
        // fetched from that URL plus /file and stored as 42.mp4 in the app's files directory.
        String url = CommonMethods.getBaseUrl() + "/video_lecture/" + video.getVideoCourseId() + "/" + video.getVideoId();
        File file = new File(context.getFilesDir(), video.getVideoId() + ".mp4");
        // The row stores the streaming URL without /file, along with the target file path.
        dao.insertVideoDetails(video.getVideoId(), video.getVideoTitle(), video.getVideoStartTime(), video.getVideoDuration(), video.getVideoCourseId(),
                video.getVideoThumbnailUrl(), C.KEY_VIDEO_DOWNLOAD_NOT_STARTED, file.getPath(), url);
        FileUtil.download(context, url + "/file", file, size_kb -> {
            // A null size means the download failed; the status then stays not started, and once
            // rebound the row shows the download button enabled again.
            if (size_kb != null) {
                dao.updateVideoDownloadStatus(video.getVideoId(), C.KEY_VIDEO_DOWNLOAD_FINISHED, size_kb);
                video.setOfflineDownloadStatus(C.KEY_VIDEO_DOWNLOAD_FINISHED);
            }
            // Rebinding all rows refreshes the button text and state in both outcomes.
            notifyDataSetChanged();
        });
    }

    private void playVideo(VideoCourseModal video) {
        if (!is_clickable) {
            return;
        }
        // Locked videos show a toast and never reach a player.
        if (isLocked(video)) {
            Toast.makeText(context, context.getString(R.string.buy_course_to_watch), Toast.LENGTH_SHORT).show();
            return;
        }
        progress_dialog.show();
        if (is_online) {
            // The streaming player is started by class name with the streaming URL, offline_videos
            // false, and the course and video ids.
            Intent intent = new Intent().setClassName(context, "com.app.education.Views.ShowEGUploadedVideoFullScreen");
            intent.putExtra("video_url", CommonMethods.getBaseUrl() + "/video_lecture/" + video.getVideoCourseId() + "/" + video.getVideoId());
            intent.putExtra("offline_videos", false);
            intent.putExtra("video_course_id", video.getVideoCourseId());
            intent.putExtra("video_id", video.getVideoId());
            context.startActivity(intent);
            return;
        }
        // Offline videos play from an HTML page in app-private storage named after the video id;
        // MODE_PRIVATE without append overwrites the page on every play.
        String page = video.getVideoId() + ".html";
        try (FileOutputStream out = context.openFileOutput(page, Context.MODE_PRIVATE)) {
            out.write(playerPage(video).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Timber.e("Error player page: %s", e.getMessage());
            progress_dialog.dismiss();
            return;
        }
        Intent intent = new Intent(context, DownLoadVideoViewer.class);
        intent.putExtra("video_html_name", page);
        context.startActivity(intent);
    }

    private String playerPage(VideoCourseModal video) {
        String source = video.getVideoUri().startsWith("file://") ? video.getVideoUri() : "file://" + video.getVideoUri();
        // Playback starts at the saved start time, clamped so a negative value starts at 0;
        // getVideoPlayTimeForLaterResume returns the current position, or 0 once the video has
        // ended.
        return "<html><body style=\"margin:0;background:#000\">"
                + "<video id=\"v\" src=\"" + source + "\" controls autoplay style=\"width:100%;height:100%\"></video>"
                + "<script>var v=document.getElementById('v');v.currentTime=" + Math.max(0, video.getVideoStartTime()) + ";"
                + "function getVideoPlayTimeForLaterResume(){return v.ended?0:v.currentTime;}</script>"
                + "</body></html>";
    }

    private void confirmDelete(VideoCourseModal video) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(context.getString(R.string.delete_video_title));
        dialog.setBody(video.getVideoTitle());
        dialog.setButton1(context.getString(R.string.text_cancel), view -> onDialogCancelClicked(dialog, view));
        // The host's own intent is captured now so the confirm handler can restart the same
        // screen; a non-Activity context gives null and skips the restart.
        Intent reload = context instanceof Activity ? ((Activity) context).getIntent() : null;
        // Cancel only dismisses the dialog; delete runs the confirm handler with the database
        // instance looked up at tap time.
        dialog.setButton3(context.getString(R.string.text_delete),
                view -> onDialogConfirmClicked(this, EduGorillaDatabase.getDBInstance(context), video, dialog, reload, view));
        dialog.show();
    }
}
