/*
 * Shows the settings screen: language, change-password, account deletion and notification
 * switches. A master switch and two sub-switches are kept in step through the shared checkedItems
 * array and the check flag. onCreate restores the sub-switch states from the "notification"
 * preferences, and onPause writes them back. Each sub-switch change calls getTestProgress, which
 * fetches the L3 list, turns it into a progress LiveData and then starts or stops the notification
 * service based on checkedItems. Account deletion runs through a popup menu, a confirm dialog,
 * delete_current_user and DeleteUserCallback.
 */
package com.app.education.Views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.AlgorithmHelpers;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.CustomDialogs.ChangePasswordDialog;
import com.app.education.CustomDialogs.LogoutDialog;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.TestPercentageCalculator;
import com.app.education.Modals.L3Obj;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.TestPercentageModel;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.suke.widget.SwitchButton;

import com.google.gson.Gson;

import java.util.ArrayList;

import prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import com.app.education.Adapter.ThemeColorHelper;
import timber.log.Timber;

public class SettingsActivity extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.ll_language)
    public LinearLayout ll_language;
    @BindView(R.id.current_language)
    public TextView current_language;
    @BindView(R.id.title_page)
    public TextView page_title;
    @BindView(R.id.iv_close)
    public ImageView close;
    @BindView(R.id.switch_button)
    public SwitchButton mode;

    @BindView(R.id.back)
    public ConstraintLayout back;
    @BindView(R.id.tv_logout)
    public RelativeLayout tv_logout;
    @BindView(R.id.tv_change_password)
    public RelativeLayout tv_change_password;
    @BindView(R.id.tv_toggle_notification)
    public RelativeLayout tv_toggle_notification;
    @BindView(R.id.rl_daily_quiz)
    public RelativeLayout rl_daily_quiz;
    @BindView(R.id.rl_progress_test)
    public RelativeLayout rl_progress_test;
    @BindView(R.id.notification_switch)
    public SwitchCompat notification_switch;
    @BindView(R.id.notification_switch_daily_quiz)
    public SwitchCompat switchDailyQuiz;
    @BindView(R.id.notification_switch_progress_test)
    public SwitchCompat switchProgressTest;
    @BindView(R.id.iv_info)
    public ImageView iv_info;
    private ProgressBar progressBar;
    private int language_choice;
    /**
     * Holds the success dialog built by showDeleteUserSuccessDialog; each call replaces it with a
     * new instance.
     */
    private Dialog delete_user_dialog;
    /**
     * Static, so the last parsed L3 reply is shared by every instance and outlives this activity;
     * each getTestProgress response overwrites it.
     */
    public static L3Obj l3Obj;
    /**
     * Assigned at the very end of onCreate and read by the click handlers, the network callbacks
     * and DeleteUserCallback.
     */
    Context context;
    /**
     * Latest value from the quiz-count LiveData observed in onCreate; it stays null until that
     * LiveData first emits, and is passed as is to startNotificationService.
     */
    private TestPercentageModel quizModel;
    /**
     * Index 0 is daily quiz and index 1 is progress test; true means that notification type is
     * turned off, the inverse of its switch. Both true means every notification type is off.
     */
    public boolean[] checkedItems = {false, false};
    /**
     * Mirrors the master switch; flipped on each master-switch click and set directly by the
     * sub-switch listeners.
     */
    private boolean check;

    private LinearLayout settingLL;
    /**
     * Editor for the "notification" preferences, created in onCreate and reused by onPause.
     */
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingLL = findViewById(R.id.setting_ll);
        // Fills every @BindView field through SettingsActivity_ViewBinding; those fields are null
        // until this call, so all code that uses them must come after it.
        ButterKnife.bind(this, getWindow().getDecorView());
        String current_language = getString(R.string.current_language_text) + " " + getString(R.string.language_name);
        this.current_language.setText(current_language);
        progressBar = findViewById(R.id.settings_progressbar);

        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));

        iv_info.setVisibility(View.VISIBLE);

        iv_info.setOnClickListener(this::showDeleteMenu);
        // White-label apps hide the whole settingLL section.
        if (CommonMethods.isWhiteLabelApp(this)) {
            settingLL.setVisibility(View.GONE);
        }
        setImageDynamicColor();
        mode.setEnableEffect(true);
        final SharedPreferences pref = getSharedPreferences("notification", MODE_PRIVATE);
        // notification_types is the comma-joined checkedItems string written by onPause, for
        // example "true,false,". When it is empty, nothing has been saved yet and both items stay
        // false.
        String notificationTypes = pref.getString("notification_types", "");
        boolean notificationValue = pref.getBoolean("notification_value", false);
        editor = pref.edit();
        tv_logout.setVisibility(View.GONE);

        // When saved types exist, the master state is derived from them and the stored
        // notification_value is ignored: it is on unless both types are off. Example:
        // "true,false," gives checkedItems {true,false}, so notificationValue becomes true.
        if (!notificationTypes.equals("")) {
            // split drops the trailing empty entry left by onPause's final comma, so the saved
            // string yields one value per item.
            String[] dataSet = notificationTypes.split(",");
            for (int i = 0; i < dataSet.length; i++) {
                checkedItems[i] = Boolean.parseBoolean(dataSet[i]);
            }
            if (checkedItems[0] && checkedItems[1]) {
                notificationValue = false;
            } else {
                notificationValue = true;
            }
        }
        // The sub-switches show the inverse of checkedItems, so a stored true (type off) leaves
        // its switch unchecked. They are set before their listeners are attached, so no
        // getTestProgress call runs here.
        switchDailyQuiz.setChecked(!checkedItems[0]);
        switchProgressTest.setChecked(!checkedItems[1]);
        if (notificationValue) {
            notification_switch.setChecked(true);
            check = true;
            rl_daily_quiz.setVisibility(View.VISIBLE);
            rl_progress_test.setVisibility(View.VISIBLE);
        } else {
            check = false;
            notification_switch.setChecked(false);
            rl_daily_quiz.setVisibility(View.GONE);
            rl_progress_test.setVisibility(View.GONE);
        }
        // The click listener handles user toggles. The checked-change listener below also fires on
        // programmatic setChecked calls, and it only restyles the section background.
        notification_switch.setOnClickListener(this::onNotificationToggle);

        notification_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                settingLL.setBackgroundColor(Color.WHITE);
            } else {
                settingLL.setBackgroundColor(getResources().getColor(R.color.ll_background));
            }
        });

        // checkedItems[0] first takes the inverse of the new state, and when both types end up off
        // the sub-rows are hidden. Turning daily quiz off keeps the master switch on only while
        // progress test is still on. The setChecked call on switchDailyQuiz repeats the state it
        // already has, so it does not re-enter this listener. Example: with progress test already
        // off, turning daily quiz off gives {true,true}, hides the rows and sets the master switch
        // and check to false.
        switchDailyQuiz.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkedItems[0] = !isChecked;
            if (checkedItems[0] && checkedItems[1]) {
                rl_daily_quiz.setVisibility(View.GONE);
                rl_progress_test.setVisibility(View.GONE);
            }
            if (!isChecked) {
                if (!checkedItems[1]) {
                    notification_switch.setChecked(true);
                    check = true;
                } else {
                    notification_switch.setChecked(false);
                    check = false;
                }
                checkedItems[0] = true;
                switchDailyQuiz.setChecked(false);
            } else {
                notification_switch.setChecked(true);
                check = true;
                checkedItems[0] = false;
                switchDailyQuiz.setChecked(true);
            }
            // Every sub-switch change ends here, which reschedules or stops notifications based on
            // the updated checkedItems.
            getTestProgress();
        });

        // Mirrors the daily-quiz listener with the indexes swapped: turning progress test off
        // keeps the master switch on only while daily quiz (index 0) is still on.
        switchProgressTest.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkedItems[1] = !isChecked;
            if (checkedItems[0] && checkedItems[1]) {
                rl_daily_quiz.setVisibility(View.GONE);
                rl_progress_test.setVisibility(View.GONE);
            }
            if (!isChecked) {
                if (!checkedItems[0]) {
                    notification_switch.setChecked(true);
                    check = true;
                } else {
                    notification_switch.setChecked(false);
                    check = false;
                }
                checkedItems[1] = true;
                switchProgressTest.setChecked(false);
            } else {
                notification_switch.setChecked(true);
                check = true;
                checkedItems[1] = false;
                switchProgressTest.setChecked(true);
            }
            getTestProgress();
        });

        // Observed for the activity's lifetime; each emission only updates quizModel, which
        // getTestProgress uses later.
        LiveData<TestPercentageModel> liveDataset = TestPercentageCalculator.getInstance().getQuizCount(CommonMethods.getExamId(getApplicationContext()));
        liveDataset.observe(this, result -> {
            quizModel = result;
        });

        mode.setOnCheckedChangeListener(SettingsActivity::onModeChanged);

        tv_change_password.setOnClickListener(this::showChangePasswordDialog);
        tv_logout.setOnClickListener(this::showLogoutDialog);
        ll_language.setOnClickListener(this::openLanguageScreen);
        close.setOnClickListener(this::goBack);
        context = this;
    }

    /**
     * Any item in delete_menu opens the delete-account confirmation; the clicked item itself is
     * not inspected.
     */
    private void showDeleteMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, iv_info);
        popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
        // PopupMenu.setGravity needs API 23 and setForceShowIcon needs API 29, hence the nested
        // version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupMenu.setGravity(Gravity.END);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popupMenu.setForceShowIcon(true);
            }
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // Handle menu item clicks here
            showDeleteUserDialog();
            return true;
        });
        popupMenu.show();
    }

    /**
     * Locks the switches and the password, language and delete-menu entries while a
     * getTestProgress request is in flight, so the user cannot change settings until the reply
     * arrives. enableNotificationSwitch undoes this on response or failure.
     */
    private void disableNotificationSwitch() {
        notification_switch.setEnabled(false);
        switchDailyQuiz.setEnabled(false);
        switchProgressTest.setEnabled(false);
        tv_change_password.setEnabled(false);
        ll_language.setEnabled(false);
        iv_info.setEnabled(false);
    }

    private void enableNotificationSwitch() {
        notification_switch.setEnabled(true);
        switchDailyQuiz.setEnabled(true);
        switchProgressTest.setEnabled(true);
        tv_change_password.setEnabled(true);
        ll_language.setEnabled(true);
        iv_info.setEnabled(true);
    }

    /**
     * These static methods forward to the private handlers, taking the activity as an explicit
     * first argument.
     */
    public static void showDeleteMenu(SettingsActivity activity, View view) {
        activity.showDeleteMenu(view);
    }

    public static void showChangePasswordDialog(SettingsActivity activity, View view) {
        activity.showChangePasswordDialog(view);
    }

    public static void onNotificationToggle(SettingsActivity activity, View view) {
        activity.onNotificationToggle(view);
    }

    public static void openLanguageScreen(SettingsActivity activity, View view) {
        activity.openLanguageScreen(view);
    }

    public static void goBack(SettingsActivity activity, View view) {
        activity.goBack(view);
    }

    public static void showLogoutDialog(SettingsActivity activity, View view) {
        activity.showLogoutDialog(view);
    }

    public static void confirmDeleteUser(SettingsActivity activity, Dialog dialog, View view) {
        activity.confirmDeleteUser(dialog, view);
    }

    /**
     * The view argument is ignored; only the dialog is dismissed.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void openLanguageScreen(View view) {
        startActivity(new Intent(context, LanguageActivity.class).putExtra("from_settings", true));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Runs after the click has already toggled the switch, so isChecked gives the new state.
     */
    private void onNotificationToggle(View view) {
        // check is flipped on every click, whichever branch runs below.
        check = !check;

        // Turning the master switch off marks both types off, hides their rows and stops the
        // service directly, without calling getTestProgress.
        if (!notification_switch.isChecked()) {
            stopTestNotificationService();
            checkedItems[0] = true;
            checkedItems[1] = true;
            rl_daily_quiz.setVisibility(View.GONE);
            rl_progress_test.setVisibility(View.GONE);
        } else {
            // Turning the master switch on when both types were off re-enables both. Each
            // setChecked(true) also runs that switch's listener, which calls getTestProgress as
            // well. If either type was already on, the rows only reappear.
            if (checkedItems[0] && checkedItems[1]) {
                checkedItems[0] = false;
                checkedItems[1] = false;
                switchDailyQuiz.setChecked(true);
                switchProgressTest.setChecked(true);
                getTestProgress();
            }
            rl_daily_quiz.setVisibility(View.VISIBLE);
            rl_progress_test.setVisibility(View.VISIBLE);
        }
    }

    private void showChangePasswordDialog(View view) {
        ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(this, 1, "", "", false);
        changePasswordDialog.show("");
    }

    private void showLogoutDialog(View view) {
        LogoutDialog logoutDialog = new LogoutDialog();
        logoutDialog.logoutDialog(this);
    }

    /**
     * Starts the deletion request before closing the confirm dialog; the progress dialog from
     * delete_current_user takes its place.
     */
    private void confirmDeleteUser(final Dialog dialog, View view) {
        delete_current_user();
        dialog.dismiss();
    }

    private static void onModeChanged(SwitchButton view, boolean isChecked) {
    }

    /**
     * Sets the page title and applies the saved heading color only when one exists in PrefsHelper,
     * then tints the info icon.
     */
    private void setImageDynamicColor() {
        page_title.setText(getString(R.string.settings));
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", page_title);
        }
        CommonMethods.setImageDynamicColor(iv_info, getResources().getDrawable(R.drawable.info_button));
    }

    /**
     * Builds the confirmation dialog. It is not cancelable, so it closes only through Cancel or
     * Delete Account, and Delete Account runs confirmDeleteUser with this dialog. Theme colors are
     * applied only when custom ones are saved.
     */
    private void showDeleteUserDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.bottom_sheet_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        Button cancelBtn = dialog.findViewById(R.id.btn_cancel);
        Button deleteAccountBtn = dialog.findViewById(R.id.btn_delete_account);
        TextView tvAreYouSure = dialog.findViewById(R.id.tv_are_you_sure);
        TextView tvDeleteAccount = dialog.findViewById(R.id.tv_delete_account);
        cancelBtn.setOnClickListener(view -> dialog.dismiss());
        deleteAccountBtn.setOnClickListener(view -> confirmDeleteUser(dialog, view));
        dialog.setCancelable(false);
        if (PrefsHelper.contains("heading_text_color")) {
            ThemeColorHelper.applyTextColor("heading_text_color", tvDeleteAccount);
        }

        if (PrefsHelper.contains("description_text_color")) {
            ThemeColorHelper.applyTextColor("description_text_color", tvAreYouSure);
        }
        dialog.show();
    }

    /**
     * Called by DeleteUserCallback after a successful deletion; DeleteUserCallback triggers logout
     * later. A fresh params object is passed to AlgorithmHelpers.copyWindowAttributes along with
     * the dialog, then given wrap-content width and height and applied to the window. Touches
     * outside the dialog do not close it.
     */
    final void showDeleteUserSuccessDialog() {
        delete_user_dialog = new Dialog(context);
        delete_user_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        delete_user_dialog.setContentView(R.layout.delete_user_dialog);
        delete_user_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(delete_user_dialog, params);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        delete_user_dialog.getWindow().setAttributes(params);
        delete_user_dialog.setCanceledOnTouchOutside(false);
        delete_user_dialog.show();
    }

    /**
     * Shows a progress dialog that the user cannot cancel, then enqueues the delete request.
     * DeleteUserCallback dismisses the dialog on every outcome and drives the success dialog and
     * logout.
     */
    public void delete_current_user() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(context.getString(R.string.deletion_in_progress));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiClient.getInstance().getClient(false).create(ApiInterface.class)
                .deleteCurrentUser().enqueue(new DeleteUserCallback(this, progressDialog));
    }


    /**
     * Fetches the L3 list for the current exam, copies each entry's name and url into a fresh
     * L3Obj and feeds the list to TestPercentageCalculator. The observer saves notification_value
     * and either starts the notification service with the progress result, quizModel and
     * checkedItems, or stops it when both types are off. Controls stay disabled until the reply or
     * failure arrives.
     */
    public void getTestProgress() {
        progressBar.setVisibility(View.VISIBLE);
        disableNotificationSwitch();
        // A new list for each call, filled inside the response callback, so entries from earlier
        // requests never mix into it.
        final ArrayList<L3Obj> l3DataModels = new ArrayList<>();
        ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
        apiInterface.getL3(CommonMethods.getExamId(context)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.GONE);
                enableNotificationSwitch();
                try {
                    // A null body, or any exception while parsing, shows the network-failure
                    // toast; the controls have already been re-enabled above in both cases.
                    if (response.body() != null) {
                        Response responseObj = ApiClient.getResponseModal(response.body());
                        l3Obj = new Gson().fromJson(responseObj.getResult().getData(), L3Obj.class);
                        for (int i = 0; i < l3Obj.getL3().size(); i++) {
                            L3Obj l3DataModel = new L3Obj();
                            l3DataModel.setName(l3Obj.getL3().get(i).getName());
                            l3DataModel.setUrl(l3Obj.getL3().get(i).getUrl());
                            l3DataModels.add(l3DataModel);
                        }
                        LiveData<TestPercentageModel> liveDataset = TestPercentageCalculator.getInstance().getTestProgressCount(l3DataModels);
                        // The observer reads checkedItems when the result arrives, not when the
                        // request started, so it acts on the latest switch state. Each call adds
                        // another observer tied to the activity lifecycle.
                        liveDataset.observe(SettingsActivity.this, result -> {
                            SharedPreferences.Editor editor = getSharedPreferences("notification", MODE_PRIVATE).edit();
                            Timber.d("Settings test%s", result);
                            if (checkedItems[0] && checkedItems[1]) {
                                editor.putBoolean("notification_value", false);
                                editor.apply();
                                stopTestNotificationService();
                            } else {
                                editor.putBoolean("notification_value", true);
                                editor.apply();
                                startNotificationService(result, quizModel, checkedItems);
                            }
                        });
                    } else {
                        Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                enableNotificationSwitch();
            }
        });
    }

    /**
     * Back opens MainDashboard and finishes this activity instead of returning to the previous
     * screen; goBack uses the same path.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, MainDashboard.class));
        finish();

    }

    /**
     * Saves checkedItems as a comma-joined string with a trailing comma, and sets
     * notification_value to true if any type is on. Example: {false,true} gives "false,true," and
     * true; {true,true} gives "true,true," and false. onCreate parses this string back.
     */
    @Override
    public void onPause() {
        super.onPause();
        StringBuilder notificationTypes = new StringBuilder();
        // Starts as false and becomes true inside the loop once a type that is still on is found.
        editor.putBoolean("notification_value", false);
        for (boolean checkedItem : checkedItems) {
            notificationTypes.append(checkedItem).append(",");
            if (!checkedItem) {
                editor.putBoolean("notification_value", true);
                editor.apply();
            }
        }
        editor.putString("notification_types", notificationTypes.toString());
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
