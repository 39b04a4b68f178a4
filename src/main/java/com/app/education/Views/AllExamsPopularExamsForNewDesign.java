/*
 * Loads an exam catalogue from the server once, in onCreate, and shows it three ways: a tab of
 * exams flagged popular, a tab of group names that each open a list screen, and a search panel
 * that replaces the tabs while the query is not empty. The popular tab and the search panel each
 * keep their own model list and adapter, and startPreparing works on whichever pair it is given to
 * find the selected exam. The raw exams array from the reply is the source for every search, so a
 * search before the reply arrives finds nothing.
 */
package com.app.education.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.PopularAdaterForNewDesign;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.PopularExamModelForNewDesign;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Exam chooser: popular exams, all exams by group, and a search over every exam. The chosen exam
 * becomes the current one and is added to the user's exams of interest.
 */
public class AllExamsPopularExamsForNewDesign extends EduGorillaBaseAppCompatActivity {
    public static final String CATALOGUE_PATH = "/api/v1/exams/catalogue";

    /**
     * Bound by ButterKnife.bind in onCreate, which must run before any of these views is used.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView choose_your_exam;
    SearchView searchView_exam;
    RecyclerView rv_Exam_Search;
    ConstraintLayout constraintLayout_exam_search;
    TextView textView;
    LinearLayout linearLayout_exam_search;
    Button btn_search_start_preparing;
    Toolbar toolbar;

    /**
     * Replaced as a whole by the catalogue reply; it starts empty so that search can loop over it
     * safely before then.
     */
    private JSONArray exams = new JSONArray();
    private final ArrayList<PopularExamModelForNewDesign> popular_exams = new ArrayList<>();
    private final ArrayList<PopularExamModelForNewDesign> search_exams = new ArrayList<>();
    /**
     * Kept parallel to the rows of groups_adapter: index i here is the group whose name is row i,
     * and the item click listener relies on that.
     */
    private final ArrayList<JSONObject> groups = new ArrayList<>();
    private PopularAdaterForNewDesign popular_adapter;
    private PopularAdaterForNewDesign search_adapter;
    private ArrayAdapter<String> groups_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_exams_popular_exams_for_new_design);
        // Binding has to come before setSupportActionBar and every use of the bound views below.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);

        View popular_page = LayoutInflater.from(this).inflate(R.layout.page_popular_exams, viewPager, false);
        RecyclerView rv_popular = popular_page.findViewById(R.id.rv_popular_exams);
        LinearLayout ll_discover_more = popular_page.findViewById(R.id.ll_discover_more);
        TextView tv_discover_more = popular_page.findViewById(R.id.tv_discover_more);
        rv_popular.setLayoutManager(new LinearLayoutManager(this));
        popular_adapter = new PopularAdaterForNewDesign(popular_exams, rv_popular, ll_discover_more, tv_discover_more, this);
        rv_popular.setAdapter(popular_adapter);
        // Looks for the selected exam in the popular list only, through the popular adapter.
        ll_discover_more.setOnClickListener(v -> startPreparing(popular_exams, popular_adapter));

        ListView lv_groups = new ListView(this);
        groups_adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lv_groups.setAdapter(groups_adapter);
        // The click position indexes groups directly, which holds because groups and
        // groups_adapter are cleared and filled together in loadCatalogue.
        lv_groups.setOnItemClickListener((parent, view, position, id) -> openGroup(groups.get(position)));

        viewPager.setAdapter(new ExamPages(new View[]{popular_page, lv_groups},
                new String[]{getString(R.string.popular_exams), getString(R.string.all_exams)}));
        tabLayout.setupWithViewPager(viewPager);

        rv_Exam_Search.setLayoutManager(new LinearLayoutManager(this));
        search_adapter = new PopularAdaterForNewDesign(search_exams, rv_Exam_Search, linearLayout_exam_search, textView, this);
        rv_Exam_Search.setAdapter(search_adapter);
        // These lambdas read the search_adapter field at click time, so they reach whichever
        // adapter search installed last.
        linearLayout_exam_search.setOnClickListener(v -> startPreparing(search_exams, search_adapter));
        btn_search_start_preparing.setOnClickListener(v -> startPreparing(search_exams, search_adapter));
        searchView_exam.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                search(query);
                return true;
            }
        });
        loadCatalogue();
    }

    private void loadCatalogue() {
        ApiServiceFactory.createService(false, ApiInterface.class).makeGetRequest(CATALOGUE_PATH).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response reply = ApiClient.getResponseModal(response.body());
                // A failed status shows the server message and leaves the earlier lists unchanged.
                if (!reply.getStatus()) {
                    Toast.makeText(AllExamsPopularExamsForNewDesign.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The result data is itself a JSON string that holds the exams and groups
                    // arrays.
                    JSONObject catalogue = new JSONObject(reply.getResult().getData());
                    exams = catalogue.getJSONArray("exams");
                    // Rebuilt from scratch each reply; optBoolean yields false when the flag is
                    // missing, so such exams are left out.
                    popular_exams.clear();
                    for (int i = 0; i < exams.length(); i++) {
                        if (exams.getJSONObject(i).optBoolean("popular")) {
                            popular_exams.add(exam(exams.getJSONObject(i)));
                        }
                    }
                    popular_adapter.notifyDataSetChanged();
                    // If groups is missing, the JSONException jumps to the catch after exams and
                    // the popular list were already replaced, while the group list keeps its
                    // previous contents.
                    JSONArray group_list = catalogue.getJSONArray("groups");
                    groups.clear();
                    groups_adapter.clear();
                    for (int i = 0; i < group_list.length(); i++) {
                        groups.add(group_list.getJSONObject(i));
                        groups_adapter.add(group_list.getJSONObject(i).getString("name"));
                    }
                } catch (JSONException e) {
                    Timber.e("Exam catalogue: %s", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(AllExamsPopularExamsForNewDesign.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps one catalogue object to the model by serialising it back to text for Gson; a new Gson
     * instance is made on every call.
     */
    private static PopularExamModelForNewDesign exam(JSONObject json) {
        return new Gson().fromJson(json.toString(), PopularExamModelForNewDesign.class);
    }

    private void search(String query) {
        // Trimmed and lower-cased with the root locale, then matched as a substring of the
        // lower-cased name; for example "  Po " becomes "po" and matches a name such as "Bank PO".
        String text = query.trim().toLowerCase(Locale.ROOT);
        // Empty text hides the search panel and brings back the pager and tabs; any text does the
        // reverse.
        constraintLayout_exam_search.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(text.isEmpty() ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(text.isEmpty() ? View.VISIBLE : View.GONE);
        search_exams.clear();
        // The empty check in the loop condition skips matching, so an empty query leaves the
        // results empty; entries that are not objects are skipped.
        for (int i = 0; i < exams.length() && !text.isEmpty(); i++) {
            JSONObject json = exams.optJSONObject(i);
            if (json != null && json.optString("name").toLowerCase(Locale.ROOT).contains(text)) {
                search_exams.add(exam(json));
            }
        }
        // The models are recreated from JSON on every search, so any selection flag set on earlier
        // results does not carry over; a new adapter over the refilled list is installed.
        search_adapter = new PopularAdaterForNewDesign(search_exams, rv_Exam_Search, linearLayout_exam_search, textView, this);
        rv_Exam_Search.setAdapter(search_adapter);
        textView.setText(search_exams.isEmpty() ? getString(R.string.no_exam_found) : getString(R.string.choose_exam_proceed));
    }

    private void openGroup(JSONObject group) {
        Intent intent = new Intent(this, ExamListForNewDesign.class);
        // A group without an id is sent as 0 through optInt.
        intent.putExtra("id", group.optInt("id"));
        intent.putExtra("title", group.optString("name"));
        startActivity(intent);
    }

    private void startPreparing(ArrayList<PopularExamModelForNewDesign> list, PopularAdaterForNewDesign adapter) {
        // Acts on the first exam whose isSelected flag is set: it becomes the current exam, and a
        // one-element id list goes to the adapter's getCoi. Later flagged exams are ignored; with
        // none flagged, a toast asks the user to choose.
        for (PopularExamModelForNewDesign exam : list) {
            if (exam.getIsSelected()) {
                CommonMethods.setNewExam(this, exam.getId(), exam.getName());
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(exam.getId());
                adapter.getCoi(ids);
                return;
            }
        }
        Toast.makeText(this, getString(R.string.choose_exam_proceed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Pager over views that already exist: both pages are built once in onCreate and only added to
     * or removed from the container when the pager asks, never inflated here.
     */
    private static final class ExamPages extends PagerAdapter {
        private final View[] pages;
        private final String[] titles;

        ExamPages(View[] pages, String[] titles) {
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pages[position]);
            return pages[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The removed view stays in the pages array, so the same instance is added back when
            // the pager asks for that position again.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
