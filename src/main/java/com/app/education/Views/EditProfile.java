/*
 * Loads the signed-in user's profile into an edit screen and sends changes to name, state, city,
 * interests and photo back to the server. It also opens dialogs to change the email, add a phone
 * number and change the password. Loading is one chain of calls, each started from the previous
 * success callback: getProfileCard, then getCourseOfInterest, getStates, getCity, and finally
 * setUpData, which calls updateUI. Name-keyed maps filled along that chain let the pickers show
 * names while submission sends ids. The phone and email flows share sign_up_modal and
 * progress_dialog with their OTP dialogs, and a verified change reruns the whole loading chain.
 * validateData decides between a multipart upload with the picked image and a plain form update.
 */
package com.app.education.Views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import validation.ValidationUtils;

import com.app.education.Adapter.AlgorithmHelpers;
import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.Dialogs;
import com.app.education.CustomDialogs.ListDialog;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.CityModal;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.Response;
import com.app.education.Modals.SignUpModal;
import com.app.education.Modals.StateModal;
import com.app.education.Modals.TestModals.InterestModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;
import com.hbb20.CountryCodePicker;
import com.karumi.dexter.Dexter;
import com.kbeanie.multipicker.api.CacheLocation;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mukesh.OtpView;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import validation.EmailValidator;

import okhttp3.RequestBody;

import prefs.PrefsHelper;
import com.app.education.Adapter.ThemeColorHelper;
import timber.log.Timber;
import retrofit2.Call;
import retrofit2.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.google.gson.Gson;
import tracking.AnalyticsTracker;
import trackingprops.AnalyticsParams;

public class EditProfile extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.btn_submit)
    public ImageView btn_submit;
    @BindView(R.id.change_photo)
    public ImageView change_photo;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.mk_loader)
    public MKLoader mk_loader;
    @BindView(R.id.mkLoader)
    public MKLoader mkLoader;
    @BindView(R.id.submit)
    public Button submit;
    @BindView(R.id.circleImageView)
    public CircleImageView circleImageView;
    @BindView(R.id.full_name)
    public EditText full_name;

    /**
     * These dialogs are kept in fields so that later network callbacks can dismiss them: the phone
     * dialog after an OTP send or a direct update, the email dialog after email OTP verification,
     * and the password dialog after a successful change or in onDestroy.
     */
    private Dialog add_mobile_number, change_email_address, change_password_dialog;
    private Context context;
    @BindView(R.id.layer1)
    public LinearLayout layer1;
    @BindView(R.id.change_password)
    public TextView change_password;
    @BindView(R.id.page_title)
    public TextView page_title;
    /**
     * Filled from the getProfileCard response. The text watchers in updateUI compare edits against
     * it, so a reload after a phone or email change moves the baseline to the server's new values.
     */
    public ProfileCardModal profileCardModal;
    /**
     * Written only by the success path of saveData, from the submitted name split at its first
     * space.
     */
    private String fname = "", lname = "";
    /**
     * Shared by the phone and email OTP flows. Each request replaces it with a new dialog, and
     * each callback dismisses whatever dialog the field holds when the response arrives.
     */
    private ProgressDialog progress_dialog;
    /**
     * Replaced on each phone or email submit. The OTP dialogs read the phone or email from it when
     * they are shown and when they are verified.
     */
    private SignUpModal sign_up_modal;
    private CountDownTimer count_down_timer;
    /**
     * Holds the selected interests as chips keyed by display name. validateData maps those names
     * back to ids through interestNameList.
     */
    private ChipsView coi_chips;
    @BindView(R.id.course_of_interest)
    public TextView course_of_interest;
    @BindView(R.id.et_city)
    public TextView et_city;
    @BindView(R.id.et_state)
    public TextView et_state;
    private CityModal current_city;
    private StateModal current_state;
    @BindView(R.id.header)
    public RelativeLayout header;
    /**
     * State names for the state picker, rebuilt in getStates from the keys of stateNameList and
     * therefore in sorted order.
     */
    private ArrayList<String> state;

    /**
     * Local path of the last picked or captured image, set by the picker callbacks through
     * setImageURL. It is read only when image_selected is true.
     */
    private String url;

    @BindView(R.id.tv_email)
    public TextView tv_email;
    @BindView(R.id.tv_mobile_heading)
    public TextView tv_mobile_heading;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    private ImagePicker imagePicker;
    private CameraImagePicker cameraPicker;
    /**
     * TreeMaps are used so that keySet yields names in sorted order for the pickers. The keys are
     * names: a state or interest name maps to its model, and in cityMap a state id maps to that
     * state's cities.
     */
    private Map<String, StateModal> stateNameList;
    private Map<String, CityModal> cityNameList;
    private Map<String, InterestModal> interestNameList;
    private Map<String, ArrayList<CityModal>> cityMap;
    @BindView(R.id.rl_submit)
    public RelativeLayout rl_submit;
    /**
     * Set to true in onActivityResult on any RESULT_OK from a picker, and nothing in this class
     * sets it back, so every later submit in this activity uploads the image at url.
     */
    private boolean image_selected;
    /**
     * Set only through checkOtpVerification. submitMobileNumberClick sends an OTP when it equals 1
     * and otherwise updates the phone number directly.
     */
    public Integer is_mobile_otp_enable;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTheme().obtainStyledAttributes(R.styleable.Dark_Mode);
        setContentView(R.layout.activity_edit_profile);
        context = this;
        state = new ArrayList<>();
        coi_chips = findViewById(R.id.chipsView2);
        // Every chip is accepted, so any name added by the restored profile or by the interest
        // picker becomes a chip.
        coi_chips.setChipsValidator(new ChipsView.ChipValidator() {
            @Override
            public boolean isValid(Contact chip) {
                return true;
            }
        });

        coi_chips.setEnabled(false);
        // All lookup maps start empty here and are filled by the loading chain; the search helpers
        // fall back on new empty models while a map is still empty.
        cityNameList = new TreeMap<>();
        stateNameList = new TreeMap<>();
        interestNameList = new TreeMap<>();
        cityMap = new TreeMap<>();
        // @BindView fields are null until this bind, so every bound view is used only below it.
        // coi_chips has no @BindView and is looked up directly before the bind.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Not clickable until setAdapter sets a click listener on it, which makes the view
        // clickable again when the chosen state has cities.
        et_city.setFocusable(true);
        et_city.setClickable(false);
        // The form, header and tick stay hidden until updateUI runs at the end of the loading
        // chain. The tick is shown only after an edit.
        rl_submit.setVisibility(View.VISIBLE);
        layer1.setVisibility(View.INVISIBLE);
        header.setVisibility(View.INVISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);
        change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangePasswordDialog();

            }
        });

        tv_email.setOnClickListener(view -> showChangeEmailClick(view));
        close.setOnClickListener(v -> handleBackClick(v));
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));
        CommonMethods.setImageDynamicColor(btn_submit, getDrawable(R.drawable.ic_tick));
        CommonMethods.checkSmsProviderEnabled(this, "EditProfile");
        tv_phone.setOnClickListener(view -> onMobileNumberClick(view));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateData();
            }
        });

        change_photo.setOnClickListener(v -> handleChangePhotoClick(v));
        // Starts the loading chain. The rest of the screen is filled only if every step in the
        // chain succeeds.
        getProfileCard();

    }

    /**
     * Needs the same cameraPicker instance in onActivityResult, which passes the result to its
     * submit. The picker then calls onImagesChosen, which stores the path and shows the image.
     */
    private void openCamera() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> images) {
                // Only the first chosen image is used. Its path is stored for the upload and
                // decoded into a bitmap for the preview, and the tick is shown so the new photo
                // can be submitted.
                setImageURL(images.get(0).getOriginalPath());
                circleImageView.setImageBitmap(BitmapFactory.decodeFile(images.get(0).getOriginalPath()));
                btn_submit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();
            }
        });

        try {
            // Picker errors are reported through the callback
            cameraPicker.pickImage();
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works like openCamera but picks from the device. The imagePicker instance is kept in a field
     * for onActivityResult, and the picker is told to cache its output in the app's internal
     * directory.
     */
    private void openGallery() {
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> images) {
                setImageURL(images.get(0).getOriginalPath());
                circleImageView.setImageBitmap(BitmapFactory.decodeFile(images.get(0).getOriginalPath()));
                btn_submit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, getString(R.string.error_while_selecting_image), Toast.LENGTH_LONG).show();
            }
        });
        imagePicker.setCacheLocation(CacheLocation.INTERNAL_APP_DIR);
        imagePicker.pickImage();
    }

    //save data
    private void saveDataWithImage(final String name, final String state, final String city, final String coi, final String image) {
        mkLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        // The path comes from the picker callback through url. The file's own name is used as the
        // file name of the upload part.
        File file = new File(image);
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profile_pic", file.getName(), RequestBody.create(mediaType, file));
        Call<String> call = apiInterface.updateProfileWithImage(RequestBody.create(MediaType.parse("multipart/form-data"), name),
                RequestBody.create(MediaType.parse("multipart/form-data"), state),
                RequestBody.create(MediaType.parse("multipart/form-data"), city),
                RequestBody.create(MediaType.parse("multipart/form-data"), coi), fileToUpload);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                String responseBody = response.body();
                Response responseModal = ApiClient.getResponseModal(responseBody);
                mkLoader.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
                // The result data is parsed as an integer. Any value other than 0 or 1 gets no
                // toast and is only logged.
                if (Integer.valueOf(responseModal.getResult().getData()) == 0) {
                    Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                } else if (Integer.valueOf(responseModal.getResult().getData()) == 1) {
                    Toast.makeText(EditProfile.this, getString(R.string.profile_update_success3), Toast.LENGTH_SHORT).show();
                    btn_submit.setVisibility(View.GONE);
                    // These properties and the event bundle both carry the name, city and state
                    // just submitted, not values reloaded from the server.
                    AnalyticsParams params = new AnalyticsParams();
                    params.put("name", name);
                    params.put("city", city);
                    params.put("state", state);
                    params.put("app_name", getString(R.string.app_name));
                    params.put("app_package", getPackageName());

                    Bundle event_bundle = new Bundle();
                    event_bundle.putString("name", name);
                    event_bundle.putString("city", city);
                    event_bundle.putString("state", state);
                    AppController.logFacebookAndGoogleAnalyticsEvent(event_bundle, "user_profile_updation");
                    AnalyticsTracker.getInstance(getApplicationContext()).logEvent("user_profile_updation", params);
                    // Tracked names, as in saveData, come from
                    // the name just submitted. split(" ", 2) keeps everything after the first
                    // space as the last name: "first middle last" gives "first" and "middle last",
                    // and a single word gives an empty last name.
                    String userName = name;
                    String firstname, lastname;
                    String[] namesArray = userName.split(" ", 2);
                    if (namesArray.length == 1) {
                        firstname = namesArray[0];
                        lastname = "";
                    } else {
                        firstname = namesArray[0];
                        lastname = namesArray[1];
                    }
                    Context application = getApplicationContext();
                    AnalyticsTracker.getInstance(application).setFullName(userName);
                    AnalyticsTracker.getInstance(application).setFirstName(firstname);
                    AnalyticsTracker.getInstance(application).setLastName(lastname);
                    AnalyticsTracker.getInstance(application).setUserAttribute("city", city);
                    AnalyticsTracker.getInstance(application).setUserAttribute("state", state);
                    // The address attribute is rebuilt in the same "city, state" form that
                    // updateUI splits when it reads the profile address.
                    AnalyticsTracker.getInstance(application).setUserAttribute("address", city + ", " + state);
                }
                Timber.d("Response success:   %s", response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("response error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Builds the add-phone dialog. Its theme colours come from preferences only where a key is
     * present, and the Add button is passed on to submitMobileNumberClick.
     */
    private void setMobileNumber() {
        add_mobile_number = new Dialog(context);
        // It has to be requested before setContentView, otherwise
        // the dialog throws.
        add_mobile_number.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_mobile_number.setContentView(R.layout.edit_mobile_number_dialog);
        add_mobile_number.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the dialog's current window attributes so only width and height change below.
        // Both are set to wrap content, so the dialog is sized by its layout.
        AlgorithmHelpers.copyWindowAttributes(add_mobile_number, params);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        add_mobile_number.getWindow().setAttributes(params);
        Button add_phone_number = add_mobile_number.findViewById(R.id.btn_add_phone_number);
        TextView add_number_text = add_mobile_number.findViewById(R.id.textView27);
        EditText mobile_number = add_mobile_number.findViewById(R.id.et_new_phone_number);
        CountryCodePicker ccp = add_mobile_number.findViewById(R.id.ccp);
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", add_phone_number);
        }
        if (PrefsHelper.contains("btn_text_color"))
            ThemeColorHelper.applyTextColor("btn_text_color", add_phone_number);
        if (PrefsHelper.contains("heading_text_color"))
            ThemeColorHelper.applyTextColor("heading_text_color", add_number_text);

        // Linking the number field lets the country code picker check the full number and build it
        // with the code in submitMobileNumberClick.
        if (ccp != null) {
            ccp.registerCarrierNumberEditText(mobile_number);
        }

        add_phone_number.setOnClickListener(view -> {
            submitMobileNumberClick(mobile_number, ccp, add_phone_number, view);
        });
        add_mobile_number.show();
    }

    /**
     * Runs last in the loading chain, after states and cities are known, so the city picker for
     * the saved state can be built at its end. It shows the form, fills it from profileCardModal
     * and adds watchers that show the tick only for real changes.
     */
    private void updateUI() {
        mk_loader.setVisibility(View.INVISIBLE);
        layer1.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);
        Utils.LoadImage(context, circleImageView, profileCardModal.getProfileImage(), R.drawable.user_profile);
        full_name.setText(profileCardModal.getName());
        // The tick follows the name: it is shown when the text differs from the saved name and
        // hidden again when the edit is reverted to it.
        full_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!full_name.getText().toString().equals(profileCardModal.getName())) {
                    btn_submit.setVisibility(View.VISIBLE);
                } else {
                    btn_submit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The address is read as "city, state". For "Alpha, Beta" the state field gets "Beta" and
        // the city field gets "Alpha". Email and phone are also filled only inside this branch.
        if (profileCardModal.getAddress() != null && !profileCardModal.getAddress().equals("")) {
            et_state.setText(profileCardModal.getAddress().split(",")[1].trim());
            et_city.setText(profileCardModal.getAddress().split(",")[0].trim());
            Timber.d("City: %s", profileCardModal.getAddress());
            tv_email.setText(profileCardModal.getEmail());
            tv_phone.setText(profileCardModal.getPhoneNo());
            // Must run after tv_phone is filled, because it reads that text to decide whether the
            // number can still be edited.
            checkMobileNumberNullOrNot();
            et_city.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Compares against the first address part untrimmed and uses contains, not
                    // equality. With saved "Alpha, Beta", choosing "Alphaville" contains "Alpha"
                    // and shows no tick, while "Gamma" shows it.
                    if (!et_city.getText().toString().trim().contains(profileCardModal.getAddress().split(",")[0]) && !et_city.getText().toString().isEmpty()) {
                        btn_submit.setVisibility(View.VISIBLE);
                        // Clears the red background that the state watcher puts on the city field
                        // once a new city has been chosen.
                        et_city.setBackground(getResources().getDrawable(R.drawable.edit_transparent));
                    }

                }
            });
        }

        et_state.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String address = profileCardModal.getAddress();
                // The saved state is derived with a guard on the address. With no address or no
                // comma it is empty, and then any change to the state field shows the tick.
                String saved_state = address != null && address.contains(",") ? address.split(",")[1].trim() : "";
                if (saved_state.isEmpty() || !et_state.getText().toString().trim().contains(saved_state)) {
                    btn_submit.setVisibility(View.VISIBLE);
                }
                // Marks the city red on every state change, since a new state clears the city and
                // needs a new one picked from its own list.
                et_city.setBackground(getResources().getDrawable(R.drawable.bg_rounded_red));

            }
        });

        if (profileCardModal.getCoi() != null) {

            // Restores the saved interests as chips so the selection starts from the profile.
            // A reload leaves out those already shown.
            for (int i = 0; i < (profileCardModal.getCoi().size()); i++) {
                String chip = profileCardModal.getCoi().get(i);
                if (!coi_chips.hasChip(chip)) {
                    coi_chips.addChip(chip, null,
                            new Contact(null, null, chip,
                                    chip, null), false);
                }
            }
        }

        // Builds the city picker for the restored state, so the city can be changed without first
        // picking the state again.
        if (et_state.getText().length() != 0) {
            setAdapter(et_state.getText().toString());
        }

    }

    /**
     * Checks name, state and city in that order and stops at the first empty one with its own
     * toast. Otherwise it builds the interest id list and sends the update.
     */
    private void validateData() {
        if (ValidationUtils.isEmpty(full_name)) {
            Toast.makeText(context, getString(R.string.text_missing_name), Toast.LENGTH_LONG).show();
        } else if (et_state.getText().toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.state_field_empty), Toast.LENGTH_LONG).show();
        } else if (et_city.getText().toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.city_field_is_empty), Toast.LENGTH_LONG).show();
        } else {
            String name = full_name.getText().toString();
            String s = et_state.getText().toString();
            String c = et_city.getText().toString();

            // Comma-separated ids of the selected interests
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < coi_chips.getChips().size(); i++) {
                // Looks up each chip's display name in interestNameList, which is keyed by
                // interest name. With chips "Math" and "Physics" whose ids are "3" and "7", the
                // buffer becomes "3,7", and with no chips it stays empty.
                String coi = searchInterest(coi_chips.getChips().get(i).getContact().getDisplayName()).getId();
                stringBuffer.append(coi);

                if (!(i == coi_chips.getChips().size() - 1)) {
                    stringBuffer.append(",");
                }
            }
            // image_selected decides between the multipart upload that includes the picked file
            // and the update without a file.
            if (image_selected) {
                saveDataWithImage(name, s, c, stringBuffer.toString(), url);
            } else {
                saveData(name, s, c, stringBuffer.toString());

            }
        }
    }


    /**
     * Shown after the server accepts a new phone number. The dialog can't be cancelled by back or
     * outside taps, only by its close icon, and signup_auth is passed on so verification can send
     * it back as a header.
     */
    private void VerifyOTPOfMobileNumber(String signup_auth) {
        Dialog otp_dialog_box = new Dialog(context);
        otp_dialog_box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otp_dialog_box.setCancelable(false);
        otp_dialog_box.setContentView(R.layout.check_otp_dialog_design);
        TextView mobile_number = otp_dialog_box.findViewById(R.id.text_mobile_otp_verification);
        Button mobile_number_verify = otp_dialog_box.findViewById(R.id.btn_verify);
        ImageView close = otp_dialog_box.findViewById(R.id.iv_close);
        EditText et_otp = otp_dialog_box.findViewById(R.id.et_otp);
        otp_dialog_box.show();
        close.setOnClickListener(d -> {
            dismissOtpDialogClick(otp_dialog_box, d);
        });
        String text = getString(R.string.enter_otp_text);
        mobile_number.setText(text + "\n" + sign_up_modal.getPhone());

        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", mobile_number_verify);
        }
        if (PrefsHelper.contains("btn_text_color"))
            ThemeColorHelper.applyTextColor("btn_text_color", mobile_number_verify);
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_close_white_24dp));

        mobile_number_verify.setOnClickListener(d -> {
            verifyMobileOtpClick(et_otp, signup_auth, otp_dialog_box, d);
        });
    }

    /**
     * Requests all three permissions at once. The upload choice opens only when every one is
     * granted, and a toast follows when any one is permanently denied; the two checks are
     * independent.
     */
    private void askForPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).
                withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            openUploadDialog();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(context, getString(R.string.permission_denied_profile_pic), Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues with the system prompt without showing an explanation first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread()
                .check();
    }

    /**
     * A filled phone number gets the not-allowed icon on its heading, and onMobileNumberClick
     * refuses to change it. An empty one gets the edit heading and an edit icon.
     */
    private void checkMobileNumberNullOrNot() {
        if (!tv_phone.getText().toString().isEmpty()) {
            tv_mobile_heading.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.not_allowed), null);
            tv_phone.setText(profileCardModal.getPhoneNo());
        } else {
            tv_mobile_heading.setText(context.getString(R.string.edit_phone));
            tv_phone.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_edit), null);
        }

    }

    /**
     * Returns the stored list for the state id, or a new empty list when the id is null, cityMap
     * is empty or the state has no cities, so callers never get null.
     */
    private ArrayList<CityModal> getCityListOfState(final String state_id) {
        ArrayList<CityModal> cityModalArrayList = new ArrayList<CityModal>();
        if (state_id != null && !cityMap.isEmpty() && cityMap.get(state_id) != null) {
            cityModalArrayList = cityMap.get(state_id);
        }
        return cityModalArrayList;
    }

    /**
     * OTPs shorter than six characters are rejected without a request. Otherwise the phone from
     * sign_up_modal and the OTP are posted together with the X-Device-Signup-Auth value from the
     * send step.
     */
    private void verifyMobileOtpClick(EditText et_otp, String signup_auth, Dialog otp_dialog_box, View view) {
        String otp = et_otp.getText().toString();
        if (otp.length() < 6) {
            Toast.makeText(context, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
        } else {
            progress_dialog = new ProgressDialog(context);
            progress_dialog.setMessage(getResources().getString(R.string.verifying_otp));
            progress_dialog.setCancelable(false);
            progress_dialog.show();
            ApiInterface api_interface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
            JSONObject json_params = new JSONObject();
            try {
                json_params.put("phone_no", sign_up_modal.getPhone());
                json_params.put("otp", otp);
            } catch (Exception e) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
            RequestBody json_params_request_body = RequestBody.create(MediaType.parse("application/json"), json_params.toString());
            HashMap<String, String> head_map = new HashMap<>();
            head_map.put("X-Device-Signup-Auth", signup_auth);
            Call<String> call_api = api_interface.VerifyOTPNewPhoneNumber(head_map, json_params_request_body);
            call_api.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response response_modal = ApiClient.getResponseModal(response.body());
                    // Success needs both a true status and a body. It closes the OTP dialog, the
                    // progress dialog and the phone dialog, then reruns the loading chain to show
                    // the new number.
                    if (response_modal.getStatus() && response.body() != null) {
                        Toast.makeText(context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                        otp_dialog_box.dismiss();
                        progress_dialog.dismiss();
                        add_mobile_number.dismiss();
                        getProfileCard();
                    } else {
                        progress_dialog.dismiss();
                        // A wrong OTP leaves the dialog open with the field cleared so it can be
                        // entered again.
                        et_otp.getText().clear();
                        Toast.makeText(context, getResources().getString(R.string.otp_not_match), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(EditProfile.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    progress_dialog.dismiss();
                }
            });
        }
    }

    public static void dismissOtpDialogClick(Dialog otp_dialog_box, View d) {
        otp_dialog_box.dismiss();
    }

    /**
     * Builds the change-email dialog. The button starts with a disabled look, and the text watcher
     * switches its look as text is typed and removed. The look does not block clicks; the click
     * handler does the validation.
     */
    private void showChangeEmailDialog() {
        change_email_address = new Dialog(context);
        change_email_address.requestWindowFeature(Window.FEATURE_NO_TITLE);
        change_email_address.setContentView(R.layout.change_email_dialog_design);
        change_email_address.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(change_email_address, params);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        change_email_address.getWindow().setAttributes(params);
        change_email_address.setCanceledOnTouchOutside(false);
        Button btn_change_email_address = change_email_address.findViewById(R.id.btn_change_email);
        EditText new_email_address = change_email_address.findViewById(R.id.et_new_email_address);
        TextView change_email_text = change_email_address.findViewById(R.id.textView27);
        ImageView close = change_email_address.findViewById(R.id.iv_close);
        close.setOnClickListener(v -> {
            dismissEmailDialogClick(v);
        });
        btn_change_email_address.setTextColor(getResources().getColor(R.color.disable_text_color));
        btn_change_email_address.setBackground(getResources().getDrawable(R.drawable.red_btn_for_error));
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_change_email_address);
        }
        if (PrefsHelper.contains("btn_text_color"))
            ThemeColorHelper.applyTextColor("btn_text_color", btn_change_email_address);
        if (PrefsHelper.contains("description_text_color"))
            ThemeColorHelper.applyTextColor("description_text_color", change_email_text);
        new_email_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change gives the active background, but the red text colour only applies
                // when the text is not blank.
                if (new_email_address.getText().toString().trim().length() > 0) {
                    btn_change_email_address.setTextColor(getResources().getColor(R.color.edugorilla_red));
                }
                btn_change_email_address.setBackground(getResources().getDrawable(R.drawable.red_btn_download_video));


            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(new_email_address.getText().toString())) {
                    btn_change_email_address.setTextColor(getResources().getColor(R.color.disable_text_color));
                    btn_change_email_address.setBackground(getResources().getDrawable(R.drawable.red_btn_for_error));
                }
            }
        });

        btn_change_email_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty invalid address is caught first, so an empty field falls through to
                // the empty check. A valid one becomes a new sign_up_modal whose email sendOtp and
                // the OTP popup then use.
                if (new_email_address.getText().toString().length() > 0 && !EmailValidator.isValidEmail(new_email_address.getText().toString().trim())
                ) {
                    Toast.makeText(EditProfile.this, getString(R.string.text_email_not_valid), Toast.LENGTH_SHORT).show();
                } else if (ValidationUtils.isEmpty(new_email_address)) {
                    Toast.makeText(EditProfile.this, getString(R.string.emailisempty), Toast.LENGTH_SHORT).show();
                } else {
                    sign_up_modal = new SignUpModal();
                    sign_up_modal.setEmail(new_email_address.getText().toString());
                    Utils.hideSoftKeyboardView(btn_change_email_address);
                    sendOtp(sign_up_modal);
                }

            }
        });

        change_email_address.show();
    }

    private void dismissEmailDialogClick(View v) {
        change_email_address.dismiss();
    }

    public static void dismissEmailDialogClick(EditProfile editProfile, View v) {
        editProfile.dismissEmailDialogClick(v);
    }

    /**
     * Builds the change-password dialog. The dialog's own loader, not the activity's, is passed to
     * savePassword so the spinner shows inside the dialog.
     */
    private void showChangePasswordDialog() {
        change_password_dialog = new Dialog(context);
        change_password_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        change_password_dialog.setContentView(R.layout.change_password_dialog_design);
        change_password_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        AlgorithmHelpers.copyWindowAttributes(change_password_dialog, params);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        change_password_dialog.getWindow().setAttributes(params);
        change_password_dialog.setCanceledOnTouchOutside(false);
        Button save_password = change_password_dialog.findViewById(R.id.save_password);
        EditText old_password = change_password_dialog.findViewById(R.id.et_old_password);
        EditText new_password = change_password_dialog.findViewById(R.id.et_new_password);
        EditText new_confirm_password = change_password_dialog.findViewById(R.id.et_new_confirm_password);
        MKLoader mkLoader = change_password_dialog.findViewById(R.id.MKLoader);
        TextView confirm_password = change_password_dialog.findViewById(R.id.tv_confirm_password);
        TextView new_password_text = change_password_dialog.findViewById(R.id.tv_new_password);
        TextView old_password_text = change_password_dialog.findViewById(R.id.tv_old_password);
        CardView cv_parent = change_password_dialog.findViewById(R.id.cv_parent);
        ImageView close = change_password_dialog.findViewById(R.id.iv_close);
        cv_parent.setOnClickListener(v -> {
            Utils.hideSoftKeyboardView(v);
        });
        close.setOnClickListener(v -> {
            dismissPasswordDialogClick(v);
        });

        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", save_password);
        }
        if (PrefsHelper.contains("btn_text_color"))
            ThemeColorHelper.applyTextColor("btn_text_color", save_password);

        if (PrefsHelper.contains("description_text_color")) {
            old_password_text.setTextColor(Color.parseColor(PrefsHelper.getString("description_text_color")));
            new_password_text.setTextColor(Color.parseColor(PrefsHelper.getString("description_text_color")));
            confirm_password.setTextColor(Color.parseColor(PrefsHelper.getString("description_text_color")));


        }
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_close_white_24dp));
        // Checks run in order: old password, new password, a length of at least six, then a match
        // with the confirmation. A five-character new password such as "abc12" gets the length
        // toast before the match is checked.
        save_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ValidationUtils.isEmpty(old_password)) {
                    Toast.makeText(EditProfile.this, getString(R.string.enter_old_Password_), Toast.LENGTH_SHORT).show();
                } else if (ValidationUtils.isEmpty(new_password)) {
                    Toast.makeText(EditProfile.this, getString(R.string.enter_new_passwrd_), Toast.LENGTH_SHORT).show();
                } else if (new_password.getText().length() < 6) {
                    Toast.makeText(EditProfile.this, getString(R.string.password_must_be_6_digits), Toast.LENGTH_SHORT).show();
                } else if (new_confirm_password.getText().toString().equals(new_password.getText().toString())) {
                    savePassword(old_password.getText().toString(), new_password.getText().toString()
                            , mkLoader, save_password);
                } else {
                    Toast.makeText(EditProfile.this, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
                }
            }
        });

        change_password_dialog.show();
    }


    private void dismissPasswordDialogClick(View v) {
        change_password_dialog.dismiss();
    }

    public static void dismissPasswordDialogClick(EditProfile editProfile, View v) {
        editProfile.dismissPasswordDialogClick(v);
    }

    /**
     * The neutral button opens the camera and the positive button opens the gallery. Both dismiss
     * the choice dialog first.
     */
    private void openUploadDialog() {
        AlertDialog editProfilePictureDialog = new AlertDialog.Builder(context).create();
        editProfilePictureDialog.setTitle(getString(R.string.upload_picture));
        editProfilePictureDialog.setMessage(getString(R.string.image_upload_option));
        editProfilePictureDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.text_camera), (dialog, which) -> {
            dialog.dismiss();
            openCamera();
        });
        editProfilePictureDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_galary), (dialog, which) -> {
            dialog.dismiss();
            openGallery();
        });
        editProfilePictureDialog.show();
    }


    //save data
    private void saveData(final String name, final String s, final String c, final String course_of_interest) {
        mkLoader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        Call<String> call = apiInterface.updateProfileWithoutImage(RequestBody.create(MediaType.parse("multipart/form-data"), name),
                RequestBody.create(MediaType.parse("multipart/form-data"), s),
                RequestBody.create(MediaType.parse("multipart/form-data"), c),
                RequestBody.create(MediaType.parse("multipart/form-data"), course_of_interest));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                String responseBody = response.body();
                mkLoader.setVisibility(View.GONE);
                Response response_modal = ApiClient.getResponseModal(responseBody);
                if (Integer.valueOf(response_modal.getResult().getData()) == 0) {
                    Toast.makeText(EditProfile.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    btn_submit.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(response_modal.getResult().getData()) == 1) {
                    Toast.makeText(EditProfile.this, getString(R.string.profile_update_success3), Toast.LENGTH_SHORT).show();

                    btn_submit.setVisibility(View.GONE);
                    AnalyticsParams params = new AnalyticsParams();
                    params.put("name", name);
                    params.put("city", c);
                    params.put("state", s);
                    params.put("coi", course_of_interest);
                    params.put("app_name", getString(R.string.app_name));
                    params.put("app_package", getPackageName());


                    // Splits at the first space only. "Ana Maria Lee" gives first name "Ana" and
                    // last name "Maria Lee", and a single word gives an empty last name.
                    String[] namesArray = name.split(" ", 2);
                    fname = namesArray[0];
                    lname = namesArray.length == 1 ? "" : namesArray[1];
                    Context application = getApplicationContext();
                    Bundle event_bundle = new Bundle();
                    event_bundle.putString("name", name);
                    event_bundle.putString("city", c);
                    event_bundle.putString("state", s);
                    event_bundle.putString("coi", course_of_interest);
                    AppController.logFacebookAndGoogleAnalyticsEvent(event_bundle, "user_profile_updation");
                    AnalyticsTracker.getInstance(application).logEvent("user_profile_updation", params);
                    AnalyticsTracker.getInstance(application).setFullName(name);
                    AnalyticsTracker.getInstance(application).setFirstName(fname);
                    AnalyticsTracker.getInstance(application).setLastName(lname);
                    AnalyticsTracker.getInstance(application).setUserAttribute("city", c);
                    AnalyticsTracker.getInstance(application).setUserAttribute("state", s);
                    AnalyticsTracker.getInstance(application).setUserAttribute("coi", course_of_interest);
                    AnalyticsTracker.getInstance(application).setUserAttribute("address", c + ", " + s);

                }
                Timber.d("Response success:   %s", response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("response error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * The new password is sent twice, as new_pass and new_conf_pass, because the dialog has
     * already checked that the confirmation matches. A "0" result keeps the dialog open with the
     * wrong-password toast, and a "1" result closes it.
     */
    private void savePassword(String old_password, String new_password, MKLoader mkLoader, Button save_password) {
        mkLoader.setVisibility(View.VISIBLE);
        save_password.setVisibility(View.INVISIBLE);
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject json_param = new JSONObject();
        try {
            json_param.put("new_conf_pass", new_password);
            json_param.put("old_pass", old_password);
            json_param.put("new_pass", new_password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json_param.toString());
        Call<String> call = apiInterface.ChangePassword(body);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                String responseBody = response.body();
                Timber.d("Change Password response: %s", responseBody);
                Response response_modal = ApiClient.getResponseModal(responseBody);
                mkLoader.setVisibility(View.GONE);
                save_password.setVisibility(View.VISIBLE);
                if (Integer.valueOf(response_modal.getResult().getData()) == 0) {
                    Toast.makeText(EditProfile.this, getString(R.string.old_Password_wrong),
                            Toast.LENGTH_LONG).show();

                } else if (Integer.valueOf(response_modal.getResult().getData()) == 1) {

                    Toast.makeText(EditProfile.this, getString(R.string.password_change_success),
                            Toast.LENGTH_LONG).show();
                    Dialogs.dismissDialog(change_password_dialog);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("Change Password error: %s", t.getLocalizedMessage());
                mkLoader.setVisibility(View.GONE);
                save_password.setVisibility(View.VISIBLE);
                Toast.makeText(EditProfile.this,
                        getString(R.string.network_fail_message_one),
                        Toast.LENGTH_LONG).show();
            }
        });
    }


    private CityModal searchCity(String city) {
        CityModal cityModal = new CityModal();
        if (!cityNameList.isEmpty()) {
            cityModal = cityNameList.get(city);
        }
        return cityModal;
    }

    /**
     * Returns a new empty model only while the map is empty. Once the map is filled, a name that
     * isn't a key gives null, so callers should pass names that came from this map.
     */
    private InterestModal searchInterest(String name) {
        InterestModal interestModal = new InterestModal();
        if (!interestNameList.isEmpty()) {
            interestModal = interestNameList.get(name);
        }
        return interestModal;
    }

    /**
     * Falls back on an empty StateModal for an unknown name. Its id then reaches
     * getCityListOfState, which returns an empty list for a null id, so setAdapter clears the
     * city.
     */
    private StateModal searchState(String state) {
        StateModal stateModal = new StateModal();
        if (!stateNameList.isEmpty() && stateNameList.get(state) != null) {
            stateModal = stateNameList.get(state);
        }
        return stateModal;
    }


    /**
     * Posts the phone number to start OTP verification. On success it reads the
     * X-Device-Signup-Auth header from the raw response and hands it to the OTP dialog; otherwise
     * the server's message is shown and the phone dialog stays open.
     */
    private void sendOTPMobileNumber(SignUpModal sign_up_modal) {
        progress_dialog = new ProgressDialog(context);
        progress_dialog.setMessage(getString(R.string.loading_please_wait));
        progress_dialog.setCancelable(false);
        progress_dialog.show();
        ApiInterface api_interface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject json_params = new JSONObject();
        try {
            json_params.put("phone_no", sign_up_modal.getPhone());
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        RequestBody json_params_request_body = RequestBody.create(MediaType.parse("application/json"), json_params.toString());
        Call<String> call_api = api_interface.NewPhoneNumber(json_params_request_body);
        call_api.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response success:   " + response.body(), new Object[0]);
                Response response_modal = ApiClient.getResponseModal(response.body());
                if (response_modal.getStatus() && response.body() != null) {
                    add_mobile_number.dismiss();
                    progress_dialog.dismiss();
                    String signup_auth = response.raw().headers().get("X-Device-Signup-Auth");
                    VerifyOTPOfMobileNumber(signup_auth);
                } else {
                    progress_dialog.dismiss();
                    Toast.makeText(EditProfile.this, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(EditProfile.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                progress_dialog.dismiss();
            }
        });
    }

    /**
     * Used when mobile OTP is disabled. It reads the phone from the sign_up_modal that
     * submitMobileNumberClick has just set, and a true status alone closes the dialog and reloads
     * the profile.
     */
    private void updateMobileWithoutOTP() {
        progress_dialog = new ProgressDialog(context);
        progress_dialog.setMessage(getString(R.string.updating_mob_no));
        progress_dialog.setCancelable(false);
        progress_dialog.show();
        ApiInterface api_interface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        JSONObject json_params = new JSONObject();
        try {
            json_params.put("phone_no", sign_up_modal.getPhone());
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        RequestBody json_params_request_body = RequestBody.create(MediaType.parse("application/json"), json_params.toString());
        Call<String> call_api = api_interface.sendPhoneToVerify(json_params_request_body);
        call_api.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Timber.d("Response success:   " + response.body(), new Object[0]);
                Response response_modal = ApiClient.getResponseModal(response.body());
                if (response_modal.getStatus()) {
                    add_mobile_number.dismiss();
                    progress_dialog.dismiss();
                    getProfileCard();
                } else {
                    progress_dialog.dismiss();
                    Toast.makeText(EditProfile.this, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(EditProfile.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                progress_dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to send an OTP to the new email. On success the same request body goes to
     * the OTP popup so the resend link can post it again. matches needs the whole message to equal
     * the text, so only that exact message gets the localized toast.
     */
    private void sendOtp(SignUpModal sign_up_modal) {
        JSONObject json_params = new JSONObject();
        try {
            json_params.put("email", sign_up_modal.getEmail());
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
        }
        RequestBody json_params_request_body = RequestBody.create(MediaType.parse("application/json"), json_params.toString());
        ApiInterface api_interface = ApiServiceFactory.create(false, ApiInterface.class);
        Call<String> call_api = api_interface.sendEmailOtpToVerify(json_params_request_body);
        call_api.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response response_modal = ApiClient.getResponseModal(response.body());
                if (response_modal.getStatus()) {
                    showOtpPopUpAndVerifyOtp(json_params_request_body);
                    mkLoader.setVisibility(View.GONE);
                } else if (response_modal.getMsg().matches("Email Already Exist")) {
                    Toast.makeText(EditProfile.this, getString(R.string.email_already_exist), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EditProfile.this, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the city picker for a state name. When the state has no cities the city text is
     * cleared and no new click listener is set.
     * The previous state's city picker is removed too, so it offers no cities of another state.
     */
    private void setAdapter(String state) {
        // This local shadows the field of the same name. It may be an empty model when the state
        // name is unknown.
        StateModal current_state = searchState(state);
        ArrayList<String> city = new ArrayList<>();
        ArrayList<CityModal> city_of_list = getCityListOfState(current_state.getId());
        if (city_of_list.size() > 0) {
            for (int i = 0; i < city_of_list.size(); i++) {
                city.add(city_of_list.get(i).getName());
            }
            // Choosing a city writes it into et_city, which fires the city text watcher and can
            // show the tick.
            ListDialog city_picker = new ListDialog(city, this, new ListDialog.ContactsAdapterListener2() {
                @Override
                public void onContactSelected(String clicked_item) {

                    et_city.setText(clicked_item);
                }
            });
            et_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    city_picker.popUp(null);
                }
            });
        } else {
            // Emptying the city does not show the tick, because the city watcher ignores empty
            // text.
            et_city.setText("");
            et_city.setOnClickListener(null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            try {
                // Set before the picker runs, so image_selected is true even if the picker then
                // fails. requestCode decides which stored picker instance gets the result data.
                image_selected = true;
                // Image taken with the camera
                if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                    cameraPicker.submit(data);

                }
                // If image  picked from Gallery
                if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                    imagePicker.submit(data);
                }
            } catch (Exception e) {
                Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(context, getString(R.string.not_image_selected), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.error_while_capturing_image), Toast.LENGTH_LONG).show();
        }
    }

    private void setImageURL(String url) {
        this.url = url;
    }

    /**
     * Groups city rows by state_id. Rows {id 1, state 10}, {id 2, state 10}, {id 3, state 11} give
     * "10" with cities 1 and 2 and "11" with city 3. The map is built locally and assigned only
     * after the loop, so a JSON error leaves cityMap unchanged, skips updateUI and reaches the
     * catch in getCity.
     */
    private void setUpData(JSONArray city_list) throws Exception {
        TreeMap<String, ArrayList<CityModal>> cities_by_state = new TreeMap<>();
        for (int i = 0; i < city_list.length(); i++) {
            JSONObject data = city_list.getJSONObject(i);
            ArrayList<CityModal> city_modal_list = new ArrayList<>();
            if (cities_by_state.containsKey(data.getString("state_id"))) {
                city_modal_list = cities_by_state.get(data.getString("state_id"));
            }
            CityModal city_modal = new CityModal();
            city_modal.setId(data.getString("id"));
            city_modal.setName(data.getString("name"));
            city_modal.setState_id(data.getString("state_id"));
            city_modal_list.add(city_modal);
            cities_by_state.put(data.getString("state_id"), city_modal_list);
        }
        cityMap = cities_by_state;
        updateUI();
    }

    private void showChangeEmailClick(View view) {
        showChangeEmailDialog();
    }

    /**
     * These static methods take the activity explicitly and forward to the private instance
     * methods of the same name.
     */
    public static void showChangeEmailClick(EditProfile editProfile, View view) {
        editProfile.showChangeEmailClick(view);
    }

    public static void onMobileNumberClick(EditProfile editProfile, View view) {
        editProfile.onMobileNumberClick(view);
    }

    public static void handleChangePhotoClick(EditProfile editProfile, View v) {
        editProfile.handleChangePhotoClick(v);
    }

    public static void handleBackClick(EditProfile editProfile, View view) {
        editProfile.handleBackClick(view);
    }

    public static void verifyMobileOtpClick(EditProfile editProfile, EditText et_otp, String signup_auth, Dialog otp_dialog_box, View view) {
        editProfile.verifyMobileOtpClick(et_otp, signup_auth, otp_dialog_box, view);
    }

    public static void submitMobileNumberClick(EditProfile editProfile, EditText mobile_number, CountryCodePicker ccp, Button add_phone_number, View v) {
        editProfile.submitMobileNumberClick(mobile_number, ccp, add_phone_number, v);
    }

    /**
     * A number can be added only while none is shown. Once a number is set, the click only shows a
     * toast.
     */
    private void onMobileNumberClick(View view) {
        if (tv_phone.getText().toString().isEmpty()) {
            setMobileNumber();
        } else {
            Toast.makeText(context, R.string.mobile_number_already_added, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the camera or gallery choice only when all three permissions are already granted.
     * Otherwise an explanation dialog leads to the Dexter request.
     */
    private void handleChangePhotoClick(View v) {
        if (Utils.checkPermissions(Manifest.permission.CAMERA, context) &&
                Utils.checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, context) &&
                Utils.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            openUploadDialog();
        } else {
            showPermissionDialog();
        }
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void showPermissionDialog() {
        AlertDialog permissionDeniedDialog = new AlertDialog.Builder(context).create();
        permissionDeniedDialog.setTitle(getString(R.string.text_grant_permissionn));
        permissionDeniedDialog.setMessage(getString(R.string.permission_message_strorage_and_camera));
        permissionDeniedDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        permissionDeniedDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_grant_permission), (dialog, which) -> {
            dialog.dismiss();
            askForPermission();
        });
        permissionDeniedDialog.show();
    }

    private void submitMobileNumberClick(EditText mobile_number, CountryCodePicker ccp,
                                         Button add_phone_number, View v) {
        // An empty field is reported before the number's validity is checked. Only a valid number
        // replaces sign_up_modal.
        if (ValidationUtils.isEmpty(mobile_number)) {
            Toast.makeText(this, getString(R.string.mobile_number_missing), Toast.LENGTH_SHORT).show();
        } else if (!ccp.isValidFullNumber()) {
            Toast.makeText(this, getString(R.string.invalid_mobile_no), Toast.LENGTH_SHORT).show();
        } else {
            sign_up_modal = new SignUpModal();
            // Numbers with country code 91 are sent without the code
            if (ccp.getSelectedCountryCode().equals("91")) {
                sign_up_modal.setPhone(mobile_number.getText().toString());
            } else {
                // For other country codes the full number from the picker, which includes the
                // code, is sent.
                sign_up_modal.setPhone(ccp.getFullNumber());
            }
            Utils.hideSoftKeyboardView(add_phone_number);
            // Uses equals rather than ==, because the field is an Integer.
            if (is_mobile_otp_enable.equals(1)) {
                sendOTPMobileNumber(sign_up_modal);
            } else {
                updateMobileWithoutOTP();
            }
        }
    }



    //get Course of interest
    public void getCourseOfInterest() {

        mk_loader.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getAllInterests().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                mk_loader.setVisibility(View.GONE);
                Response response_modal = ApiClient.getResponseModal(response.body());
                try {
                    Timber.d("response interest: %s", response.body());
                    JSONArray interest_list = new JSONArray(response_modal.getResult().getData());
                    for (int i = 0; i < interest_list.length(); i++) {
                        InterestModal interestModal = new InterestModal();
                        interestModal.setId(interest_list.getJSONArray(i).getString(0));
                        interestModal.setName(interest_list.getJSONArray(i).getString(1));
                        interestNameList.put(interest_list.getJSONArray(i).getString(1), interestModal);
                    }
                    // The choices are the sorted interest names.
                    ArrayList<String> choice = new ArrayList<>(Arrays.asList(interestNameList.keySet().toArray(new String[interestNameList.keySet().size()])));
                    ListDialog interest_picker = new ListDialog(choice, EditProfile.this, new ListDialog.ContactsAdapterListener2() {
                        @Override
                        public void onContactSelected(String clicked_item) {
                            coi_chips.addChip(clicked_item, null,
                                    new Contact(null, null, clicked_item,
                                            null, null), false);
                        }
                    });
                    // Keeps the choice list in step with the chips: an added chip's name is
                    // removed from the list, and a deleted chip's name is appended back at its
                    // end.
                    coi_chips.setChipsListener(new ChipsView.ChipsListener() {
                        @Override
                        public void onChipAdded(ChipsView.Chip chip) {
                            choice.remove(chip.getContact().getDisplayName());

                        }

                        @Override
                        public void onChipDeleted(ChipsView.Chip chip) {
                            choice.add(chip.getContact().getDisplayName());
                        }

                        @Override
                        public void onTextChanged(CharSequence text) {

                        }

                        @Override
                        public boolean onInputNotRecognized(String text) {
                            return false;
                        }
                    });

                    course_of_interest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The chips view is passed to the picker popup, unlike the state and
                            // city pickers, which pass null.
                            interest_picker.popUp(coi_chips);

                        }
                    });

                    getStates();
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error interest: %s", t.getLocalizedMessage());
                mk_loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * First step of the loading chain, also rerun after a verified phone or email change. The maps
     * are keyed by name, so a rerun overwrites entries rather than duplicating them.
     */
    public void getProfileCard() {
        mk_loader.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getProfileCard().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Gson gson = new Gson();
                Response response_modal = ApiClient.getResponseModal(response.body());
                mk_loader.setVisibility(View.GONE);
                try {
                    Timber.d("response profile card: %s", response.body());
                    // The result data is JSON for the profile card. A parse failure stops the
                    // chain here with a toast, and the form stays hidden.
                    profileCardModal = gson.fromJson(response_modal.getResult().getData(), ProfileCardModal.class);
                    getCourseOfInterest();
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
                mk_loader.setVisibility(View.GONE);
            }
        });
    }


    //get States
    public void getStates() {

        mk_loader.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getStates().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                mk_loader.setVisibility(View.GONE);
                try {
                    Timber.d("response state: %s", response.body());
                    JSONArray state_list = new JSONArray(response.body());
                    for (int i = 0; i < state_list.length(); i++) {
                        JSONObject data = state_list.getJSONObject(i);
                        StateModal stateModal = new StateModal();
                        stateModal.setId(data.getString("id"));
                        stateModal.setName(data.getString("name"));
                        stateNameList.put(data.getString("name"), stateModal);
                    }
                    state = new ArrayList<String>(Arrays.asList(stateNameList.keySet().toArray(new String[stateNameList.keySet().size()])));
                    ListDialog state_picker = new ListDialog(state, EditProfile.this, new ListDialog.ContactsAdapterListener2() {
                        @Override
                        public void onContactSelected(String clicked_item) {
                            // Setting the state fires the state watcher, then the city picker is
                            // rebuilt for the new state, and the city is cleared last so no city
                            // from the previous state remains.
                            et_state.setText(clicked_item);
                            setAdapter(et_state.getText().toString());
                            et_city.setText("");
                        }
                    });

                    et_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            state_picker.popUp(null);

                        }

                    });
                    // Cities load only after states have parsed.
                    getCity();
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error state: %s", t.getLocalizedMessage());
                mk_loader.setVisibility(View.GONE);
            }
        });
    }

    //get City
    public void getCity() {

        mk_loader.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getCities().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                mk_loader.setVisibility(View.GONE);

                try {
                    Timber.d("response city: %s", response.body());
                    JSONArray city_list = new JSONArray(response.body());
                    setUpData(city_list);

                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error city: %s", t.getLocalizedMessage());
                mk_loader.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Email OTP dialog. It starts the countdown helper, offers a resend that posts the original
     * request body again, and on verify posts the email from sign_up_modal with the OTP.
     */
    private void showOtpPopUpAndVerifyOtp(RequestBody json_params_request_body) {
        Dialog otp_dialog_box = new Dialog(context);
        otp_dialog_box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otp_dialog_box.setCancelable(false);
        otp_dialog_box.setContentView(R.layout.otp_pop_up_design);
        otp_dialog_box.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView email_address_as_username = otp_dialog_box.findViewById(R.id.txt_email_or_phone_number);
        TextView verify_its_you = otp_dialog_box.findViewById(R.id.tv_verify_its_you);
        TextView enter_the_otp = otp_dialog_box.findViewById(R.id.tv_enter_the_otp);
        Button verify = otp_dialog_box.findViewById(R.id.btn_verify);
        ImageView iv_close = otp_dialog_box.findViewById(R.id.iv_close);
        OtpView edt_otp = otp_dialog_box.findViewById(R.id.et_otp);
        TextView tv_resend_code = otp_dialog_box.findViewById(R.id.tv_resend_code);
        ProgressBar progressbar_resend = otp_dialog_box.findViewById(R.id.progressbar_resend);
        TextView tv_time = otp_dialog_box.findViewById(R.id.tv_time);
        otp_dialog_box.show();
        tv_resend_code.setVisibility(View.GONE);
        progressbar_resend.setVisibility(View.GONE);
        tv_time.setVisibility(View.VISIBLE);
        CommonMethods.startSMSRetriever(tv_time, tv_resend_code, this, count_down_timer);

        tv_resend_code.setOnClickListener(v -> {
            CommonMethods.resendOtp(progressbar_resend, tv_resend_code, sign_up_modal.getEmail(), tv_time, true, this, count_down_timer, json_params_request_body, true);

        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otp_dialog_box.dismiss();
            }
        });

        email_address_as_username.setText(sign_up_modal.getEmail());
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", verify);
        }
        if (PrefsHelper.contains("btn_text_color"))
            ThemeColorHelper.applyTextColor("btn_text_color", verify);
        if (PrefsHelper.contains("heading_text_color"))
            ThemeColorHelper.applyTextColor("heading_text_color", verify_its_you);
        if (PrefsHelper.contains("description_text_color")) {
            enter_the_otp.setTextColor(Color.parseColor(PrefsHelper.getString("description_text_color")));
            email_address_as_username.setTextColor(Color.parseColor(PrefsHelper.getString("description_text_color")));
        }
        CommonMethods.setImageDynamicColor(iv_close, getDrawable(R.drawable.ic_close_white_24dp));
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otp = edt_otp.getText().toString();
                // Fewer than six characters marks the OTP line red without a request.
                if (otp.length() < 6) {
                    Toast.makeText(EditProfile.this.context, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                    edt_otp.setLineColor(getResources().getColor(R.color.edugorilla_light_red));
                } else {
                    progress_dialog = new ProgressDialog(EditProfile.this.context);
                    progress_dialog.setMessage(getResources().getString(R.string.verifying_otp));
                    progress_dialog.setCancelable(false);
                    progress_dialog.show();
                    ApiInterface api_interface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
                    JSONObject json_params = new JSONObject();
                    try {
                        json_params.put("email", sign_up_modal.getEmail());
                        json_params.put("otp", otp);
                    } catch (Exception e) {
                        Toast.makeText(EditProfile.this.context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    }
                    RequestBody json_params_request_body = RequestBody.create(MediaType.parse("application/json"), json_params.toString());
                    Call<String> call_api = api_interface.verifyOtpForEmailUpdate(json_params_request_body);
                    call_api.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            Response response_modal = ApiClient.getResponseModal(response.body());
                            // A true status closes the OTP, progress and email dialogs and reloads
                            // the profile to show the new email. Any other status keeps the dialog
                            // open with the field cleared and marked red.
                            if (response_modal.getStatus()) {
                                Toast.makeText(EditProfile.this.context, getString(R.string.text_success), Toast.LENGTH_SHORT).show();
                                otp_dialog_box.dismiss();
                                progress_dialog.dismiss();
                                change_email_address.dismiss();
                                getProfileCard();
                            } else {
                                progress_dialog.dismiss();
                                edt_otp.getText().clear();
                                edt_otp.setLineColor(getResources().getColor(R.color.edugorilla_light_red));
                                Toast.makeText(EditProfile.this.context, getResources().getString(R.string.otp_not_match), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Toast.makeText(EditProfile.this.context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                            progress_dialog.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * The only setter for is_mobile_otp_enable, which decides the phone flow in
     * submitMobileNumberClick.
     */
    public void checkOtpVerification(Integer is_mobile_otp_enable) {
        this.is_mobile_otp_enable = is_mobile_otp_enable;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back does not return to the previous screen. It starts MainDashboard with a new intent, also
     * set as this activity's result, and finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainDashboard.class);
        setResult(RESULT_OK, intent);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // change_password_dialog is null until the password dialog has been opened once;
        // Dialogs.dismissDialog gets it either way.
        Dialogs.dismissDialog(change_password_dialog);
    }
}
