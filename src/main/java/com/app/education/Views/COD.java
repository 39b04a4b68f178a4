/*
 * Collects delivery details for a cash-on-delivery order and sends them to the server. On create
 * it reads the coupon code and pack id from the intent and fetches the list of states. Once that
 * list arrives, tapping the read-only state field opens a picker that fills it in. Place order
 * hides the button, checks the fields in a fixed order, then posts a JSON body with the pack, the
 * coupon, pay type "COD" and the address data. A dialog then shows the server's answer. The button
 * returns after a validation stop, a reply or a network failure, so it cannot be pressed again
 * while a request is pending.
 */
package com.app.education.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.CustomDialogs.ListDialog;
import com.app.education.CustomDialogs.ResponseDialog;
import com.app.education.Modals.StateModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import validation.ValidationUtils;
import timber.log.Timber;

public class COD extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.et_name)
    public EditText et_name;

    @BindView(R.id.et_city)
    public EditText et_city;

    @BindView(R.id.et_address)
    public EditText et_address;

    @BindView(R.id.et_contact)
    public EditText et_contact;

    @BindView(R.id.et_postal)
    public EditText et_postal;

    @BindView(R.id.et_email)
    public EditText et_email;

    @BindView(R.id.et_state)
    public EditText et_state;

    @BindView(R.id.place_order)
    public Button place_order;

    @BindView(R.id.mkloader)
    public MKLoader mkLoader;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    /**
     * Read from the intent in onCreate and sent unchanged as coupon_code. If it is null,
     * JSONObject.put removes that key, so the body has no coupon_code at all.
     */
    private String couponCode = "";
    /**
     * The pack id from the intent, sent as pack_id.
     */
    private int plan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cod);

        ButterKnife.bind(this,getWindow().getDecorView());

        couponCode = (String) getIntent().getSerializableExtra("coupon_code");
        // The extra must be present and hold an Integer, since the cast unboxes it.
        plan = (int) getIntent().getSerializableExtra("pack_id");
        // Not focusable, so no keyboard opens for it; its text is filled by the picker set up in
        // getStates.
        et_state.setFocusable(false);
        et_state.setClickable(true);

        // The loader starts hidden and the button visible, so the form is usable before the states
        // arrive.
        mkLoader.setVisibility(View.GONE);
        place_order.setVisibility(View.VISIBLE);

        // Sent at once. Until the reply comes, tapping the state field does nothing, because its
        // click listener is set only in onResponse.
        getStates();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        place_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hiding the button blocks a second tap. codProcess shows it again after a
                // validation stop or when the request ends.
                place_order.setVisibility(View.GONE);
                // Only logs a resource name; it has no effect on the order.
                Timber.d("* %s", getResources().getResourceName(R.raw.resok));
                codProcess(couponCode, plan);
            }
        });
    }

    /**
     * Validation stops at the first empty field, in the order name, city, address, contact, state,
     * postal, email. That field gets an error and the focus, and the order is sent only when all
     * are filled. For example, with name filled and city blank, city gets the error and nothing is
     * sent.
     */
    private void codProcess(String couponCode, int pack_id) {

        View focusView = null;
        if (ValidationUtils.isEmpty(et_name)) {
            et_name.setError(getResources().getString(R.string.nameisempty));
            focusView = et_name;

        } else if (ValidationUtils.isEmpty(et_city)) {
            et_city.setError(getResources().getString(R.string.sdfa));
            focusView = et_city;

        } else if (ValidationUtils.isEmpty(et_address)) {
            et_address.setError(getResources().getString(R.string.addressisempty));
            focusView = et_address;

        } else if (ValidationUtils.isEmpty(et_contact)) {
            et_contact.setError(getResources().getString(R.string.contctisempty));
            focusView = et_contact;


        } else if (ValidationUtils.isEmpty(et_state)) {

            et_state.setError(getResources().getString(R.string.stateisempty));
            focusView = et_state;

        } else if (ValidationUtils.isEmpty(et_postal)) {
            et_postal.setError(getResources().getString(R.string.pinisemtpy));
            focusView = et_postal;
        } else if (ValidationUtils.isEmpty(et_email)) {
            et_email.setError(getResources().getString(R.string.emailisempty));
            focusView = et_email;
        } else {



            ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
            // Body shape: top-level pack_id, coupon_code, cod_data and pay_type, with cod_data
            // holding the address fields.
            JSONObject parentObj = new JSONObject();
            JSONObject cod_data = new JSONObject();

            try {
                cod_data.put("name",et_name.getText().toString().trim());
                cod_data.put("address",et_address.getText().toString().trim());
                cod_data.put("email",et_email.getText().toString().trim());
                cod_data.put("city",et_city.getText().toString().trim());
                // Pincode and phone are sent as numbers, not strings, so the trimmed text is
                // parsed here. Phone uses long because a ten-digit number such as 9876543210
                // exceeds int's limit of 2147483647.
                cod_data.put("pincode",Integer.parseInt(et_postal.getText().toString().trim()));
                cod_data.put("state",et_state.getText().toString().trim());
                cod_data.put("phone",Long.parseLong(et_contact.getText().toString().trim()));

            } catch (JSONException e) {
                e.printStackTrace();
            }

                try {

                    parentObj.put("pack_id",pack_id);
                    parentObj.put("coupon_code",couponCode);
                    parentObj.put("cod_data",cod_data);
                    parentObj.put("pay_type","COD");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // The JSON is sent as a raw application/json body, not as form fields.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), parentObj.toString());

            Call<String> codPayment = apiInterface.placeCodOrder(requestBody);

            codPayment.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Timber.d("**data %s", response);
                    mkLoader.setVisibility(View.GONE);
                    place_order.setVisibility(View.VISIBLE);
                    ResponseDialog selected_dailog;
                    // The code inside the response body, not the HTTP status, chooses the dialog:
                    // 200 picks resok.json, and any other code picks rescancel.json.
                    if (ApiClient.getResponseModal(response.body()).getCode() == 200) {
                        selected_dailog = new ResponseDialog(COD.this, getResources().getString(R.string.response_Content), "resok.json");
                    }

                    else {
                        selected_dailog = new ResponseDialog(COD.this, getResources().getString(R.string.response_Content), "rescancel.json");

                    }
                    selected_dailog.ResDialog();

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On failure only the button comes back, and the toast reports the network
                    // failure.
                    place_order.setVisibility(View.VISIBLE);
                    Toast.makeText(COD.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            });
            // Returns early to skip the focus step below, which is meant only for validation
            // stops.
            return;
        }

        // Reached only when a field was empty, so focusView is non-null here.
        place_order.setVisibility(View.VISIBLE);
        focusView.requestFocus();

    }

    /**
     * Loads the states, sorts them by name and builds the picker for the state field. The picker
     * exists only after a reply that parses.
     */
    public void getStates(){


        ApiInterface apiInterface = ApiServiceFactory.createService(false, ApiInterface.class);
        Call<String> callState = apiInterface.getStates();
        callState.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {

                Toast.makeText(COD.this,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();

                Timber.e("Error state: %s", t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    Timber.d("response state: %s", response.body());
                    String data=response.body();

                    // Keyed by name, so the list comes out in alphabetical order and a repeated
                    // name keeps only its last entry. Ids are stored, but the picker uses names
                    // only.
                    TreeMap<String, StateModal> map = new TreeMap<String, StateModal>();
                    JSONArray jsonArray = new JSONArray(data);
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        StateModal stateModal=new StateModal();
                        stateModal.setId(jsonObject.getString("id"));
                        stateModal.setName(jsonObject.getString("name"));
                        map.put(jsonObject.getString("name"),stateModal);
                    }

                    // Copied into a growable ArrayList, which ListDialog is given.
                    List<String> list=Arrays.asList(map.keySet().toArray(new String[map.keySet().size()]));
                    final ArrayList list2=new ArrayList<>(list);
                    ListDialog.ContactsAdapterListener2 contactsAdapterListener2=new ListDialog.ContactsAdapterListener2() {
                        @Override
                        public void onContactSelected(String modal) {

                            et_state.setText(modal);
                            // Choosing a state always clears the city, so the city must be entered
                            // again after the state changes.
                            et_city.setText("");

                        }

                    };
                    final ListDialog listDialog=new ListDialog(list2,COD.this,contactsAdapterListener2);

                    et_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Each tap reopens the same dialog instance built above.
                            listDialog.popUp(null);


                        }
                    });



                } catch (Exception e) {
                    // Any error reading the reply, such as a body that is not a JSON array, lands
                    // here. The user sees the network toast, and the state field gets no picker.
                    Toast.makeText(COD.this,getString(R.string.network_fail_message_one),Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            }
        });

    }

}
