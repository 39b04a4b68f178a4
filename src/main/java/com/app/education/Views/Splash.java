/*
 * Before routing, the launcher asks the local database for downloads not marked finished. If there
 * are any, routing waits for the user to answer a dialog. deleteBadEntriesAndContinue then
 * dismisses the dialog, removes the rows and routes, in that order.
 */
package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.DAO.EG_DAO_MMA;
import com.app.education.EduGorillaDatabase.EduGorillaDatabase;
import com.app.education.Helpers.C;
import com.app.education.Helpers.CommonMethods;
import com.app.education.R;

import prefs.PrefsHelper;

/**
 * The launcher. Downloads that never finished are removed first (after telling the user), then
 * the first launch goes to the intro, a signed-in user to the dashboard (or, with no exam yet, to
 * the exam chooser) and anyone else to login.
 */
public class Splash extends EduGorillaBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EG_DAO_MMA dao = EduGorillaDatabase.getDBInstance(this).dao();
        // A count of zero skips the dialog and routes at once; a count of 2, for example, shows
        // the notice and leaves routing to the dialog button.
        if (dao.countUnfinishedDownloads(C.KEY_VIDEO_DOWNLOAD_FINISHED) > 0) {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setBody(getString(R.string.unfinished_downloads_removed));
            dialog.setButton3(getString(R.string.text_ok), new DialogClickRouter(this, dialog, 3));
            dialog.show();
        } else {
            openFirstScreen();
        }
    }

    public static void deleteBadEntriesAndContinue(Splash splash, CustomAlertDialog dialog, View view) {
        dialog.dismiss();
        // Cleanup finishes before routing, so the next screen starts after the unfinished rows are
        // gone.
        splash.deleteUnfinishedDownloads();
        splash.openFirstScreen();
    }

    private void deleteUnfinishedDownloads() {
        EG_DAO_MMA dao = EduGorillaDatabase.getDBInstance(this).dao();
        dao.deleteUnfinishedVideos(C.KEY_VIDEO_DOWNLOAD_FINISHED);
        dao.deleteUnfinishedEbooks(C.KEY_VIDEO_DOWNLOAD_FINISHED);
        // The empty-course and L2 deletions come after the item deletions, so they see the tables
        // as they are once the unfinished videos and ebooks are removed.
        dao.deleteEmptyVideoCourses();
        dao.deleteEmptyEbookCourses();
        dao.deleteEmptyL2();
    }

    private void openFirstScreen() {
        Class<?> next;
        // A missing is_first_launch key counts as a first launch, so a fresh install always opens
        // the intro.
        if (PrefsHelper.getBoolean("is_first_launch", true)) {
            next = IntroActivity.class;
        } else if (PrefsHelper.getBoolean("is_logged_in", false)) {
            // A single-app build or a stored exam name goes straight to the dashboard; otherwise
            // the user picks an exam first.
            next = CommonMethods.isSingleApp(this) || !CommonMethods.getExamName(this).isEmpty() ? MainDashboard.class : AllExamsPopularExamsForNewDesign.class;
        } else {
            next = LoginActivity.class;
        }
        Intent intent = new Intent(this, next);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
