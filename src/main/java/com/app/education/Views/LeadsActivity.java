/*
 * Loads course and city lists through two chained network calls, then shows a two-step lead form
 * in a pager built from them. onCreate binds the views, applies an optional heading color, creates
 * the pager adapter and calls getCourse, which shows the progress layout and requests courses. A
 * parsed course list is handed to getCity, and only a parsed city list reaches setUpViewPager,
 * which adds both form fragments, attaches the adapter and hides the progress layout. A failed
 * request or a parse error stops the chain, hides the progress layout, shows a short toast and
 * leaves the pager without an adapter. goNext and goPrevious switch between the two pages.
 */
package com.app.education.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.CustomViews.NonSwipeableViewPager;
import com.app.education.Fragments.FragmentLeadFormOne;
import com.app.education.Fragments.FragmentLeadFormTwo;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.CourseModal;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import prefs.PrefsHelper;

import timber.log.Timber;

/**
 * The adapter and context fields are shared with the asynchronous callbacks and are set in
 * onCreate before any request starts.
 */
public class LeadsActivity extends EduGorillaBaseAppCompatActivity {

    @BindView(R.id.view_pager)
    public NonSwipeableViewPager viewPager;
    @BindView(R.id.title_page)
    public TextView page_title;
    /**
     * Created in onCreate before getCourse, so it already exists when the city callback reaches
     * setUpViewPager; it gets its fragments only there.
     */
    private ViewPagerAdapter adapter;
    public String post_city, post_course, post_query, post_studymode;
    /**
     * Set to this activity in onCreate; the callbacks use it as the toast context.
     */
    private Context context;
    @BindView(R.id.ll_progress_layout)
    public LinearLayout ll_progress_layout;
    @BindView(R.id.iv_close)
    public ImageView close;

    // Back arrow: leaves the screen on the first step, otherwise returns to the first step
    private void onCloseClicked(View view) {
        if (viewPager.getCurrentItem() == 0) {
            finish();
        } else {
            goPrevious();
        }
    }

    /**
     * Static entry point that runs the same close handling as the back arrow for the given
     * activity; view is passed through and is not read.
     */
    public static void handleCloseClick(LeadsActivity activity, View view) {
        activity.onCloseClicked(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads);
        // Fills the @BindView fields from the window's decor view, so it must follow
        // setContentView and come before any use of the bound views below.
        ButterKnife.bind(this, getWindow().getDecorView());
        ll_progress_layout.setVisibility(View.GONE);
        // The heading color is applied only when that preference key is stored; otherwise the
        // title keeps the color from the layout.
        if(PrefsHelper.contains("heading_text_color")){
            ThemeColorHelper.applyTextColor("heading_text_color", page_title);
        }
        context = this;
        // The adapter must exist before getCourse starts, because the chained callbacks end in
        // setUpViewPager, which adds fragments to it.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        getCourse();
        page_title.setText(getString(R.string.gork));
        close.setOnClickListener(this::onCloseClicked);
        setAppDynamicColor();
    }

    /**
     * Hands the close view and the back-arrow drawable to CommonMethods.setImageDynamicColor,
     * which decides the final look; it runs once, at the end of onCreate.
     */
    private void setAppDynamicColor() {
        CommonMethods.setImageDynamicColor(close,getDrawable(R.drawable.ic_arrow_back_black_24dp));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called only from the city callback, after both lists have parsed. The first fragment gets
     * the courses and the second the cities, so pager index 0 holds the course form and index 1
     * the city form. Both are added before setAdapter because addFragment does not notify the
     * adapter of changes.
     */
    private void setUpViewPager(ArrayList<CourseModal> courseModalslist, ArrayList<String> lead_cities) {
        FragmentLeadFormOne frag_one = FragmentLeadFormOne.newInstance(courseModalslist, "");
        FragmentLeadFormTwo frag_two = FragmentLeadFormTwo.newInstance(lead_cities, "");
        adapter.addFragment(frag_one);
        adapter.addFragment(frag_two);
        viewPager.setAdapter(adapter);
        ll_progress_layout.setVisibility(View.GONE);
    }

    /**
     * Second request of the chain: it takes the parsed course list only to forward it to
     * setUpViewPager. The body is read as a JSON array of objects keyed "name"; for example
     * [{"name":"X"},{"name":"Y"}] yields ["X","Y"] in server order.
     */
    public void getCity(final ArrayList<CourseModal> array_list_modals) {
        ApiClient.getInstance().getOtherClient().create(ApiInterface.class).getCity().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    ArrayList<String> array_list_cities = new ArrayList<>();
                    Timber.d("response city: %s", new Object[]{response.body()});
                    // A body that does not parse as a JSON array, or an entry without "name",
                    // throws here and lands in the catch below, so the pager is not built.
                    JSONArray array = new JSONArray(response.body());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject new_obj = array.getJSONObject(i);
                        array_list_cities.add(new_obj.getString("name"));
                    }
                    setUpViewPager(array_list_modals, array_list_cities);
                } catch (Exception e) {
                    ll_progress_layout.setVisibility(View.GONE);
                    Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ll_progress_layout.setVisibility(View.GONE);
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                Timber.e("Error city: %s", new Object[]{t.getLocalizedMessage()});
            }
        });
    }

    /**
     * First request of the chain, started from onCreate. It makes the progress layout visible, and
     * each handled outcome of the two requests ends by hiding it again.
     */
    public void getCourse() {
        ll_progress_layout.setVisibility(View.VISIBLE);
        // The callback is raw, so the body is an Object and is turned into JSON text with toString
        // before parsing.
        ApiClient.getInstance().getOtherClient().create(ApiInterface.class).getCourse().enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit returns a null body for unsuccessful HTTP responses, which takes the
                // no-connection branch instead of the parse path.
                if (response.body() != null) {
                    ArrayList<CourseModal> listModals = new ArrayList<>();
                    try {
                        // Flattens the course tree into one list: each top-level object adds a
                        // parent entry followed by its descendants as child entries that name that
                        // parent. For example
                        // [{"name":"A","descendents":[{"name":"A1"},{"name":"A2"}]}] gives A
                        // (parent), A1 (child of A) and A2 (child of A), three entries in that
                        // order.
                        JSONArray array = new JSONArray(response.body().toString());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            // Every top-level object must carry a "descendents" array, even an
                            // empty one, which yields just the parent entry; a missing key throws
                            // JSONException and aborts the whole list.
                            JSONArray array_descendants = obj.getJSONArray("descendents");
                            //modal parent entry
                            CourseModal modal = new CourseModal();
                            modal.setName(obj.getString("name"));
                            modal.setType("parent");
                            listModals.add(modal);
                            //setting the descendant modals
                            for (int j = 0; j < array_descendants.length(); j++) {
                                JSONObject new_obj = array_descendants.getJSONObject(j);
                                CourseModal child_modal = new CourseModal();
                                child_modal.setName(new_obj.getString("name"));
                                child_modal.setParent(obj.getString("name"));
                                child_modal.setType("child");
                                listModals.add(child_modal);
                            }
                        }
                        // Logs each flattened entry for debugging and does not change the list.
                        for (int i = 0; i < listModals.size(); i++) {
                            Timber.d("Name: %s  Type %s Parent %s", new Object[]{listModals.get(i).getName(), listModals.get(i).getType(), listModals.get(i).getParent()});
                        }
                        // The city request starts only after the course list parses, so the
                        // progress layout stays visible across both requests.
                        getCity(listModals);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ll_progress_layout.setVisibility(View.GONE);
                        Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body shows the no-connection message instead of the generic network
                    // failure message.
                    ll_progress_layout.setVisibility(View.GONE);
                    Toast.makeText(LeadsActivity.this, getString(R.string.no_int_connections), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(context, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                ll_progress_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Moves to the second page, index 1. These two methods rely on the fixed page order set in
     * setUpViewPager.
     */
    public void goNext() {
        viewPager.setCurrentItem(1);
    }

    public void goPrevious() {
        viewPager.setCurrentItem(0);
    }

    /**
     * Inner pager adapter over a plain list: position i returns the i-th fragment added, the count
     * is the list size, and every page title is empty. Fragments must be added before the adapter
     * is set on the pager, because addFragment does not call notifyDataSetChanged.
     */
    public class ViewPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the list throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
