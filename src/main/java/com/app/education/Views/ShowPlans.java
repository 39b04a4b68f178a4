/*
 * Shows the purchase plans of one bundle as tabs in a pager that cannot be swiped. onCreate reads
 * the bundle id, and getPlans fetches that bundle's plans asynchronously. On success it parses
 * "meta" into PlanMeta tabs and "data" into PlansModal rows, marks the highest-priced rows
 * selected, logs a package_plan_view event and calls setupViewPager. setupViewPager puts the
 * multi-bundle tab first, where the meta key equals ts_package_bundle_id, and then adds one
 * PlansFragment for each other meta entry. A false status shows a dialog that finishes the screen,
 * and a "null" data string finishes it with a toast.
 */
package com.app.education.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Application.AppController;
import com.app.education.CustomDialogs.CustomAlertDialog;
import com.app.education.CustomViews.NonSwipeableViewPager;
import com.app.education.Fragments.MultipleBundles;
import com.app.education.Fragments.PlansFragment;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.DescriptionModal;
import com.app.education.Modals.ExamNameListModal;
import com.app.education.Modals.PlanMeta;
import com.app.education.Modals.Response;
import com.app.education.Modals.TestModals.PlansModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.AnalyticsTracker;
import trackingprops.AnalyticsParams;
import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import prefs.PrefsHelper;

public class ShowPlans extends EduGorillaBaseAppCompatActivity {
    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.viewpager)
    public NonSwipeableViewPager viewPager;
    @BindView(R.id.iv_close)
    public ImageView close;
    private Context context;
    /**
     * Reset at the start of getPlans and filled in its callback; every PlansFragment receives this
     * same list.
     */
    public ArrayList<PlansModal> plansModalsList;
    public ConstraintLayout cl_mk_loader;
    /**
     * Comma-separated names of all meta entries, sent with the analytics events; names A and B end
     * up as "A,B" once the trailing comma is stripped.
     */
    public String all_package_names = "";
    public String url;
    /**
     * Built from cl_mk_loader, so it can only be created after setContentView has inflated that
     * view.
     */
    private ApiClient api_client;

    private ArrayList<Fragment> plansFragmentsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_plans);

        this.cl_mk_loader = this.findViewById(R.id.cl_mk_loader);
        this.api_client = ApiClient.getNewInstance(this.cl_mk_loader);

        ButterKnife.bind(this, this.getWindow().getDecorView());

        context = this;

        // getting the bundle id
        int bundle_id = this.getIntent().getIntExtra("id", 0);

        close.setOnClickListener(new ToolbarClickRouter(this, 13));

        // Retrofit delivers enqueue callbacks on the main thread after onCreate has returned, so
        // the views bound above are ready when the response is handled.
        getPlans(bundle_id);

        this.setAppDynamicColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fragments and titles sit in two lists kept the same length by addFrag, so position i maps to
     * fragment i and title i; FragmentPagerAdapter keeps every page's fragment in memory.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.mFragmentList.size();
        }

        /**
         * Must be called before setAdapter, and the order of calls is the tab order.
         */
        public void addFrag(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }

    private void setAppDynamicColor() {
        // The stored value must be a string Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException.
        if (PrefsHelper.contains("heading_text_color")) {
            this.tabs.setTabTextColors(ColorStateList.valueOf(Color.parseColor(PrefsHelper.getString
                    ("heading_text_color"))));
        }

        /* Set the color for the close button */
        CommonMethods.setImageDynamicColor(this.close, this.getDrawable(R.drawable.ic_arrow_back_black_24dp));
    }

    public static void onCloseClicked(ShowPlans showPlans, View view) {
        showPlans.finish();
    }

    private void getPlans(int bundleId) {
        // Getting the instance of ApiInterface
        ApiInterface apiService = this.api_client.getClient(false)
                .create(ApiInterface.class);
        // The list is emptied before the request, so the callback starts from no rows.
        this.plansModalsList = new ArrayList<>();

        // getting the response
        Call<String> call = apiService.getBundlePlan(bundleId);
        call.enqueue(new Callback<String>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                Timber.d("Response: %s", response.body());

                Response response_model = ApiClient.getResponseModal(response.body());
                // On a false status the server message is shown, and dismissing the dialog
                // finishes the screen.
                if (!response_model.getStatus()) {

                    final CustomAlertDialog customMsgDialog = new CustomAlertDialog(context);
                    customMsgDialog.setBody(response_model.getMsg());
                    customMsgDialog.setButton3(getString(R.string.dismiss), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customMsgDialog.dismiss();
                            finish();
                        }
                    });
                    customMsgDialog.show();

                } else {

                    String data = response_model.getResult().getData();

                    // This compares with the literal four-character string "null", which is how an
                    // absent payload arrives in data.
                    if (!"null".equals(data)) {
                        try {

                            // data into JSON object.
                            JSONObject data_object = new JSONObject(data);

                            // meta list as above
                            JSONObject meta_object = data_object.getJSONObject("meta");
                            ArrayList<PlanMeta> planMetaArrayList = new ArrayList<>();
                            // Each meta key is a plan-type id that is kept as the tab's title;
                            // entries whose value is not an object are skipped.
                            for (Iterator<String> iter = meta_object.keys(); iter.hasNext(); ) {

                                String metaKey = iter.next();

                                if (meta_object.get(metaKey) instanceof JSONObject) {

                                    JSONObject meta_object_obj = meta_object.getJSONObject(metaKey);
                                    PlanMeta planMeta = new PlanMeta();

                                    DescriptionModal descriptionModal = new DescriptionModal();
                                    // "desc" holds JSON encoded as a string, so it is parsed a
                                    // second time, and it must contain "description" and
                                    // "descendents".
                                    JSONObject descriptionJSONObj = new JSONObject(meta_object_obj.getString("desc"));
                                    descriptionModal.setDescription(descriptionJSONObj.getString("description"));

                                    JSONObject descendentObj = descriptionJSONObj.getJSONObject("descendents");
                                    // The TreeMap sorts the descendant groups by key, so groups
                                    // "SSC" and "Bank" are listed as "Bank", "SSC" whatever the
                                    // JSON order.
                                    Map<String, ArrayList<String>> hashMapList = new TreeMap<>();
                                    // Only the keys of each descendant object are kept, as
                                    // sub-exam names; their values are ignored.
                                    for (int i = 0; i < descendentObj.names().length(); i++) {
                                        String key = descendentObj.names().getString(i);
                                        JSONObject name_field = descendentObj.getJSONObject(descendentObj.names().getString(i));

                                        ArrayList<String> lists = new ArrayList<>();
                                        for (int j = 0; j < name_field.names().length(); j++) {
                                            lists.add(name_field.names().getString(j));
                                        }
                                        hashMapList.put(key, lists);
                                    }
                                    planMeta.setDescriptionModal(descriptionModal);

                                    String desc = "\n" + descriptionModal.getDescription();
                                    ArrayList<ExamNameListModal> examNameListModalArrayList = new ArrayList<>();

                                    for (Map.Entry<String, ArrayList<String>> entry : hashMapList.entrySet()) {
                                        ExamNameListModal examNameListModal = new ExamNameListModal();
                                        examNameListModal.setText(entry.getKey());
                                        examNameListModal.setSubExamList(entry.getValue());
                                        examNameListModalArrayList.add(examNameListModal);
                                    }
                                    descriptionModal.setList(examNameListModalArrayList);

                                    planMeta.setDesc(desc);
                                    planMeta.setTitle(metaKey);
                                    planMeta.setName(meta_object_obj.getString("name"));
                                    planMeta.setTotal(meta_object_obj.getInt("test_total"));
                                    planMetaArrayList.add(planMeta);

                                    // Each accepted meta entry adds its name plus a comma, such as
                                    // "A,B,".
                                    all_package_names += meta_object_obj.getString("name").concat(",");
                                }
                            }

                            // Remove the trailing comma
                            all_package_names = all_package_names.replaceAll(",$", "");

                            // data into JSON array.
                            JSONArray data_array = data_object.getJSONArray("data");

                            // data list as above
                            for (int i = 0; i < data_array.length(); i++) {
                                // Each row is a positional array: price, discounted price, days,
                                // url, popular flag, meta_url.
                                JSONArray planJSONArray = data_array.getJSONArray(i); // data
                                PlansModal plansModal = new PlansModal();

                                plansModal.setDays(planJSONArray.getInt(2)); // 2 -> duration
                                plansModal.setPrice_normal(planJSONArray.getInt(0)); // 0-> price
                                plansModal.setPrice_discount(planJSONArray.getInt(1)); // 1-> discounted price
                                plansModal.setUrl(planJSONArray.getString(3)); // 3 -> url
                                plansModal.setShow_popular_ribbon(planJSONArray.getBoolean(4)); // 4 -> show_popular_ribbon
                                plansModal.setMeta_url(planJSONArray.getString(5)); // 5 -> meta_url

                                // Rows whose meta_url is "PT_3" never enter the list, so no tab
                                // shows them.
                                if (!planJSONArray.getString(5).equals("PT_3")) { // 5 -> meta_url
                                    plansModalsList.add(plansModal); // plans with meta_url "PT_3" are left out
                                }
                            }

                            // Example: prices 499, 999 and 999 give max 999, and both 999 rows
                            // become selected; if every price is 0, all rows are selected because
                            // max stays 0.
                            int max = 0; // means highest price
                            for (int i = 0; i < plansModalsList.size(); i++) {
                                if (plansModalsList.get(i).getPrice_normal() > max) {
                                    max = plansModalsList.get(i).getPrice_normal();
                                }
                            }

                            for (int i = 0; i < plansModalsList.size(); i++) {
                                if (plansModalsList.get(i).getPrice_normal() == max) {
                                    plansModalsList.get(i).setSelected(true);
                                }
                            }
                            Timber.d("MAX: " + max);

                            // log an event for the package plan view
                            AnalyticsParams bundle = new AnalyticsParams();

                            // all packages
                            bundle.put("package_names", all_package_names);

                            // appname
                            bundle.put("app_name", context.getString(R.string.app_name));

                            // package name
                            bundle.put("app_package", context.getPackageName());

                            // now logging for facebook analytics
                            Bundle fb_bundle = new Bundle();
                            fb_bundle.putString("package_names", all_package_names);
                            // A separate Bundle that carries only the package names goes to
                            // AppController for this event.
                            AppController.logFacebookAndGoogleAnalyticsEvent(fb_bundle, "package_plan_view");

                            AnalyticsTracker.getInstance(context.getApplicationContext())
                                    .logEvent("package_plan_view", bundle);

                            // Any JSON error above or inside setupViewPager lands in this catch
                            // and is only printed, which leaves the screen with no tabs.
                            setupViewPager(viewPager, planMetaArrayList, data_object);

                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    } else {
                        // The toast uses the activity context, which is still usable right after
                        // finish().
                        finish();
                        Toast.makeText(context, "Packages are disabled by admin", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // if error occurs
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();

                // On a network failure the screen stays open with no tabs; only a toast is shown.
                Timber.e("Error profile card: %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds the tabs in a fixed order: the multi-bundle tab first, then the plan tabs in meta
     * order.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<PlanMeta> planMetaArrayList, JSONObject dataObject) throws JSONException {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        plansFragmentsList = new ArrayList<>();

        Fragment fragment = null;

        // A missing "new_multi_type_bundle" throws JSONException, which propagates to the catch in
        // getPlans.
        JSONObject new_multi_type_bundle_object = dataObject.getJSONObject("new_multi_type_bundle");

        // type of ts package id
        String ts_package_id = String.valueOf(new_multi_type_bundle_object.get("ts_package_bundle_id"));

        // loop to the plan meta arraylist
        for (int i = 0; i < planMetaArrayList.size(); i++) {
            // means multi fragment
            if (planMetaArrayList.get(i).getTitle().equals(ts_package_id)) {
                // Only the first matching meta entry becomes the multi-bundle tab, because the
                // loop breaks right after it.
                fragment = MultipleBundles.newInstance(dataObject, planMetaArrayList.get(i).getName());
                plansFragmentsList.add(fragment);
                adapter.addFrag(fragment, planMetaArrayList.get(i).getName());
                break;
            }
        }

        // Every other meta entry gets its own PlansFragment tab.
        for (int i = 0; i < planMetaArrayList.size(); i++) {
            if (!planMetaArrayList.get(i).getTitle().equals(ts_package_id)) {
                addPlanFragmentsToActivity(plansModalsList, planMetaArrayList, adapter, i);
            }
        }

        // setting adapter.
        viewPager.setAdapter(adapter);
        // The limit equals the number of meta entries, at least the tab count minus one, so every
        // page stays attached and is never rebuilt when tabs switch.
        viewPager.setOffscreenPageLimit(planMetaArrayList.size());
        // The tabs are built from the adapter's getPageTitle, so they show each PlanMeta name.
        tabs.setupWithViewPager(viewPager);
    }

    private void addPlanFragmentsToActivity(ArrayList<PlansModal> plansModalsList, ArrayList<PlanMeta> planMetaArrayList, ViewPagerAdapter adapter, int index) {
        // Each PlansFragment gets the whole plansModalsList together with its own PlanMeta.
        PlansFragment plansFragment = PlansFragment.newInstance(plansModalsList, planMetaArrayList.get(index));
        plansFragmentsList.add(plansFragment);
        adapter.addFrag(plansFragment, planMetaArrayList.get(index).getName());
    }
}
