/*
 * Shows the user's profile card. onCreate binds views with ButterKnife, then fills them from a
 * ProfileCardModal passed as intent extra "profile_card", or fetches one from the server when the
 * extra is absent. populateView lays out the interest chips centred, at most two per row, with
 * forced row breaks at fixed positions, and sets the image and text fields. The edit button opens
 * EditProfile for a result, and an OK result triggers a fresh fetch that runs populateView again.
 */
package com.app.education.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.ChipsAdapter;
import com.app.education.Helpers.Utils;
import com.app.education.Modals.ProfileCardModal;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;


public class MyProfile extends EduGorillaBaseAppCompatActivity {

    /**
     * Request code for EditProfile; onActivityResult refetches only when it matches and the result
     * is OK.
     */
    private int REQUEST_CODE = 121;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;
    @BindView(R.id.education)
    public TextView education;
    @BindView(R.id.tv_email)
    public TextView tv_email;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.page_title)
    public TextView page_title;
    @BindView(R.id.image)
    public CircleImageView image;
    @BindView(R.id.edit_profile)
    public Button edit_profile;
    /**
     * Set in onCreate before any populateView call; populateView throws if it is still null.
     */
    private Context context;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * True only until the first populateView, so the spacing decoration is added once. Without it,
     * each refetch after an edit would stack another decoration and widen the gaps.
     */
    private boolean recycleSpace = true;

    private void populateView(final ProfileCardModal modal) {
        if (context == null) {
            throw new IllegalArgumentException("you have passed null context to builder");
        }

        // breaksRowAt forces breaks at positions 2, 6 and 11, on top of the limit of two chips per
        // row; gravityForPosition always gives CENTER.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setChildGravity(Gravity.CENTER)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(2)
                .setGravityResolver(position -> gravityForPosition(position))
                .setRowBreaker(position -> breaksRowAt(position))
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build();


        // Horizontal spacing 100 and vertical spacing 20 between chips.
        SpacingItemDecoration decoration =
                new SpacingItemDecoration(100, 20);


        // set layout manager to recycler view
        progressBar.setVisibility(View.INVISIBLE);
        ChipsAdapter adapter = new ChipsAdapter(modal.getCoi(), context);
        if (recycleSpace)
            recyclerview.addItemDecoration(decoration);
        recyclerview.setLayoutManager(chipsLayoutManager);
        recyclerview.setAdapter(adapter);
        recycleSpace = false;
        Utils.LoadImage(this,image, modal.getProfileImage(), R.drawable.user_profile);
        name.setText(Utils.capitalize(modal.getName()));
        address.setText(modal.getAddress());
        education.setText(modal.getQualification());
        tv_mobile.setText(modal.getPhoneNo());
        tv_email.setText(modal.getEmail());
        // The click handler captures the modal on display, so EditProfile receives the data
        // currently shown.
        edit_profile.setOnClickListener(view -> onEditProfileClick(this, modal, view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this, this.getWindow().getDecorView());

        context = this;

        close.setOnClickListener(new ButtonClickRouter(this, 8));

        page_title.setText(getString(R.string.my_profile));
        // A card passed in the intent skips the network call entirely.
        ProfileCardModal profileCardModal =
            (ProfileCardModal) getIntent().getSerializableExtra("profile_card");

        if (profileCardModal != null) {
            populateView(profileCardModal);
        } else {
            getProfileCard();
        }
    }

    private void onBackPressedClick(View view) {
        onBackPressed();
    }

    private static int getItemGravity(int position) {
        return Gravity.CENTER;
    }

    private static boolean isRowBreak(int position) {
        // For example, positions 2, 6 and 11 return true and all others false.
        return position == 6 || position == 11 || position == 2;
    }

    private void openEditProfile(final ProfileCardModal modal, View view) {
        Intent intent = new Intent(context, EditProfile.class);
        intent.putExtra("data", modal);
        // Started for a result so onActivityResult can reload the card after a save.
        startActivityForResult(intent, REQUEST_CODE);
    }

    public static void onBackButtonClick(MyProfile profile, View view) {
        onCloseClick(profile, view);
    }

    public static boolean breaksRowAt(int position) {
        return isRowBreak(position);
    }

    public static void onCloseClick(MyProfile profile, View view) {
        profile.onBackPressedClick(view);
    }

    public static int gravityForPosition(int position) {
        return getItemGravity(position);
    }

    public static void onEditProfileClick(MyProfile profile, ProfileCardModal modal, View view) {
        profile.openEditProfile(modal, view);
    }

    /**
     * Shows the progress bar and fetches the card. On reply, Gson maps the result data to a
     * ProfileCardModal. Any exception, such as a null body or bad JSON, shows the network toast
     * instead, and a failed call does the same.
     */
    public void getProfileCard() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getClient(true).create(ApiInterface.class).getProfileCard().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Gson gson = new Gson();
                Response responseModal = ApiClient.getResponseModal(response.body());
                progressBar.setVisibility(View.INVISIBLE);
                try {
                    Timber.d("response profile card: %s", response.body());
                    ProfileCardModal modal = gson.fromJson(responseModal.getResult().getData(),
                            ProfileCardModal.class);
                    populateView(modal);
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.network_fail_message_one),
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one),
                        Toast.LENGTH_SHORT).show();
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
                progressBar.setVisibility(View.INVISIBLE);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult sits inside the try too, so any exception here is logged rather
        // than thrown.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
                getProfileCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back only finishes this screen; the close button reaches it through onCloseClick and
     * onBackPressedClick.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
