/*
 * Binds each e-book row of a course and switches its controls by online state and download status.
 * Taps go through small listener classes to the static handlers here, which call download, open or
 * confirmDelete. A download writes database rows, fetches the file and rebinds. A delete removes
 * the file and rows, updates the list and restarts the host activity.
 */
package com.app.education.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.DAO.CourseRecordsDeleter;
import com.app.education.DAO.EG_DAO_MMA;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.FileUtil;
import com.app.education.Modals.TestModals.EbookCourseModal;
import com.app.education.Modals.TestModals.EbookModal;
import com.app.education.R;

import java.io.File;
import java.util.ArrayList;

/**
 * E-books of one e-book course. Online an unlocked e-book can be downloaded; a downloaded one
 * opens its file, and offline it can be deleted.
 */
public class EbookAdapter extends RecyclerView.Adapter<EbookAdapter.EbookCourseLayoutViewHolder> {
    private final Context context;
    private final ArrayList<EbookModal> ebooks;
    private final EbookCourseModal course;
    /**
     * Chooses between the download label (online) and the delete icon (offline); the two never
     * show together.
     */
    private final boolean is_online;

    public EbookAdapter(Context context, ArrayList<EbookModal> ebooks, EbookCourseModal course, boolean is_online) {
        this.context = context;
        this.ebooks = ebooks;
        this.course = course;
        this.is_online = is_online;
    }

    public static class EbookCourseLayoutViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_ebook_title;
        public final TextView tv_download;
        public final ImageView iv_delete_ebook;

        public EbookCourseLayoutViewHolder(View itemView) {
            super(itemView);
            tv_ebook_title = itemView.findViewById(R.id.tv_ebook_title);
            tv_download = itemView.findViewById(R.id.tv_download);
            iv_delete_ebook = itemView.findViewById(R.id.iv_delete_ebook);
        }
    }

    @NonNull
    @Override
    public EbookCourseLayoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EbookCourseLayoutViewHolder(LayoutInflater.from(context).inflate(R.layout.ebook_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EbookCourseLayoutViewHolder holder, int position) {
        EbookModal ebook = ebooks.get(position);
        // Comparing with Integer.equals means a null status reads as not downloaded instead of
        // failing.
        boolean downloaded = Integer.valueOf(C.KEY_VIDEO_DOWNLOAD_FINISHED).equals(ebook.getOfflineDownloadStatus());
        holder.tv_ebook_title.setText(ebook.getEbookTitle());
        holder.tv_download.setVisibility(is_online && ebook.isUnlocked() ? View.VISIBLE : View.GONE);
        // The label and its enabled state follow the status, so a finished e-book shows a disabled
        // Downloaded label.
        holder.tv_download.setText(downloaded ? R.string.downloaded : R.string.download);
        holder.tv_download.setEnabled(!downloaded);
        holder.tv_download.setOnClickListener(new ActivationClickListener(this, ebook, holder, 0));
        holder.itemView.setOnClickListener(downloaded ? new ItemClickListener(this, holder, ebook, 0) : new DispatchClickListener(this, 0));
        holder.iv_delete_ebook.setVisibility(is_online ? View.GONE : View.VISIBLE);
        // Kind 0 makes the click call onCourseLayoutActionClicked, which asks before deleting this
        // row's e-book.
        holder.iv_delete_ebook.setOnClickListener(new CourseActionClickListener(this, holder, ebook, 0));
    }

    @Override
    public int getItemCount() {
        return ebooks.size();
    }

    public static void onCourseLayoutClicked(EbookAdapter adapter, EbookCourseLayoutViewHolder holder, EbookModal ebook, View view) {
        adapter.open(ebook);
    }

    public static void onItemViewClicked(EbookAdapter adapter, View view) {
    }

    public static void onEbookClicked(EbookAdapter adapter, EbookModal ebook, EbookCourseLayoutViewHolder holder, View view) {
        adapter.download(holder, ebook);
    }

    public static void onCourseLayoutActionClicked(EbookAdapter adapter, EbookCourseLayoutViewHolder holder, EbookModal ebook, View view) {
        // Takes the holder's current position; confirmDelete only hands it to the cancel button's
        // listener.
        adapter.confirmDelete(ebook, holder.getAdapterPosition());
    }

    public static void onDialogCancelClicked(EbookAdapter adapter, EbookModal ebook, int position, CustomAlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Removes the downloaded file and its rows, then reopens the host screen so its lists are
     * read again.
     */
    public static void onDialogConfirmClicked(EbookAdapter adapter, EduGorillaDatabase database, EbookModal ebook, Intent intent,
                                              CustomAlertDialog dialog, View view) {
        // The file goes first, then the rows. The course's exam id is read before the delete
        // because the deleter needs it.
        FileUtil.deleteDownloadedFile(adapter.context, ebook.getEbookUri());
        EG_DAO_MMA dao = database.dao();
        Integer l2_id = dao.getL2IdOfEbookCourse(ebook.getEbookCourseId());
        // A course with no exam row gives a null id, which is passed on as 0.
        CourseRecordsDeleter.deleteEbookAndRelated(dao, ebook.getEbookId(), ebook.getEbookCourseId(), l2_id == null ? 0 : l2_id);
        // Removes by object rather than by index, so the position stored with the dialog is not
        // needed here.
        adapter.ebooks.remove(ebook);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
        // reload is null when the context was not an Activity; in that case the list update alone
        // stands.
        if (intent != null) {
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).finish();
        }
    }

    /**
     * Writes the exam, course and e-book rows (the e-book still unfinished, so that a failed
     * download leaves a row that the start screen removes), then fetches the file into the app's
     * files and marks the e-book finished.
     */
    private void download(EbookCourseLayoutViewHolder holder, EbookModal ebook) {
        // Disabled at once, so repeated taps cannot start a second download while this one runs.
        holder.tv_download.setEnabled(false);
        holder.tv_download.setText(R.string.downloading);
        EG_DAO_MMA dao = EduGorillaDatabase.getDBInstance(context).dao();
        int l2_id = CommonMethods.getExamId(context);
        dao.insertL2Details(l2_id, CommonMethods.getExamName(context));
        dao.insertEbookCourseDetails(course.getId(), course.getName(), CommonMethods.getBaseUrl() + course.getImageUrl(), l2_id);
        // The file name depends only on the e-book id; for example, id 42 gives ebook_42.pdf in
        // the app's files directory.
        File file = new File(context.getFilesDir(), "ebook_" + ebook.getEbookId() + ".pdf");
        dao.insertEbookDetails(ebook.getEbookId(), ebook.getEbookTitle(), course.getId(), C.KEY_VIDEO_DOWNLOAD_NOT_STARTED, file.getPath());
        // The URL is the base URL plus /ebook/{course id}/{e-book id}/file. The callback receives
        // a size in KB, and null skips the status update.
        FileUtil.download(context, CommonMethods.getBaseUrl() + "/ebook/" + course.getId() + "/" + ebook.getEbookId() + "/file", file, size_kb -> {
            if (size_kb != null) {
                dao.updateEbookDownloadStatus(ebook.getEbookId(), C.KEY_VIDEO_DOWNLOAD_FINISHED);
                // Replaced with a new modal carrying the finished status and the path, so the next
                // bind shows it as downloaded and opens the file.
                ebooks.set(ebooks.indexOf(ebook), new EbookModal(ebook.getEbookId(), ebook.getEbookTitle(), course.getId(),
                        C.KEY_VIDEO_DOWNLOAD_FINISHED, file.getPath()));
            }
            // Runs on both outcomes. On failure the row rebinds from its unchanged modal, which
            // restores the Download label and enables it again.
            notifyDataSetChanged();
        });
    }

    private void open(EbookModal ebook) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".files". It must match a FileProvider declared
        // for the app, and the file must lie in a path that provider exposes.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".files", new File(ebook.getEbookUri())), "application/pdf");
        // Lets the viewer app read the content URI without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void confirmDelete(EbookModal ebook, int position) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(context.getString(R.string.delete_ebook_title));
        dialog.setBody(ebook.getEbookTitle());
        dialog.setButton1(context.getString(R.string.text_cancel), new DistributionClickListener(this, ebook, position, dialog));
        // The host's own intent is kept so that confirming can restart the same screen.
        Intent reload = context instanceof Activity ? ((Activity) context).getIntent() : null;
        dialog.setButton3(context.getString(R.string.text_delete), new EbookDatabaseClickListener(this, EduGorillaDatabase.getDBInstance(context), ebook, reload, dialog));
        dialog.show();
    }
}
