/*
 * Click listener that routes back, close, toggle and submit clicks from ten screens to static
 * handlers by index. The stored target is cast to the type of the chosen handler's screen.
 */
package com.app.education.Views;

import android.view.View;

public final class MenuClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * The target is typed Object, so a mismatch with the index only shows up as a
     * ClassCastException on click.
     */
    public MenuClickRouter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 0, 10 and any unlisted or negative value reach the default, which needs a
        // VideoCourse target.
        switch(index){
             case 1: ActivationKeyActivity.onActivateClick((ActivationKeyActivity) target, view);
                break;
             case 2: ActivityAnswers.onCloseClick((ActivityAnswers) target, view);
                break;
             case 3: CartActivity.forwardPhonePeClick((CartActivity) target, view);
                break;
             case 4: CoiView.onBackClick((CoiView) target, view);
                break;
             case 5: DownloadedVideos.handleBackClick((DownloadedVideos) target, view);
                break;
             case 6: MainDashboard.onToggleMenuClick((MainDashboard) target, view);
                break;
             case 7: MainQuizEngine.onBackClick((MainQuizEngine) target, view);
                break;
             case 8: MyPackageActivity.onBackButtonClick((MyPackageActivity) target, view);
                break;
             case 9: QuizActivity.onSubmitQuizClick((QuizActivity) target, view);
                break;
            // The default toggles the video description rather than navigating, so a wrong index
            // produces no error when the target is a VideoCourse.
            default: VideoCourse.toggleDescription((VideoCourse) target, view);
                break;
        }
    }
}
