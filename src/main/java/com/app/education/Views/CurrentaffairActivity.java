/*
 * Shows a paged list of news items from the currentAffairs endpoint, using the action from
 * getNewsAction and the title from getPageTitle so that subclasses can reuse the whole screen.
 * Each page's rows are appended to current_affairs, the list the adapter reads. A scroll listener
 * asks for page page_no + 1 once the last row is visible. is_loading and is_last_page decide when
 * a request may start, and page_no records the last page parsed, so a failed or rejected page is
 * asked for again on the next scroll.
 */
package com.app.education.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.CurrentaffairAdapter;
import com.app.education.Helpers.CommonMethods;
import com.app.education.Modals.CurrentaffairModals;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * All current affairs, newest first, a page at a time: the next page loads when the list is
 * scrolled to its end, until a page comes back empty.
 */
public class CurrentaffairActivity extends EduGorillaBaseAppCompatActivity {
    public TextView page_title, tv_empty;
    public ImageView close;
    public LinearLayout progress_layout;
    public RecyclerView rv_current_affairs;
    public ArrayList<CurrentaffairModals> current_affairs = new ArrayList<>();
    public CurrentaffairAdapter current_affair_adapter;
    public LinearLayoutManager layout_manager;
    /**
     * Last page whose rows were parsed; it is 0 until the first page arrives and never moves on a
     * failed request.
     */
    private int page_no = 0;
    /**
     * Set from the moment a request is sent until either callback runs, so scroll events during a
     * request send no duplicate.
     */
    private boolean is_loading = false;
    /**
     * Becomes true once a page parses with zero rows; from then on, scrolling sends no more
     * requests.
     */
    private boolean is_last_page = false;

    /**
     * Subclasses override this and getPageTitle; the rest of the screen stays the same.
     */
    protected String getNewsAction() {
        return "get_all_current_affairs";
    }

    protected int getPageTitle() {
        return R.string.current_affairs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affair);
        page_title = findViewById(R.id.title_page);
        close = findViewById(R.id.iv_close);
        progress_layout = findViewById(R.id.ll_progress_layout);
        tv_empty = findViewById(R.id.tv_empty);
        rv_current_affairs = findViewById(R.id.rv_current_affairs);
        page_title.setText(getString(getPageTitle()));
        close.setOnClickListener(view -> goBack(view));
        CommonMethods.setImageDynamicColor(close, getDrawable(R.drawable.ic_arrow_back_black_24dp));

        layout_manager = new LinearLayoutManager(this);
        current_affair_adapter = new CurrentaffairAdapter(current_affairs, this);
        rv_current_affairs.setLayoutManager(layout_manager);
        rv_current_affairs.setAdapter(current_affair_adapter);
        rv_current_affairs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 rows, a last visible position of 19 passes the check (19 >= 19)
                // and page page_no + 1 is requested.
                if (!is_loading && !is_last_page && layout_manager.findLastVisibleItemPosition() >= current_affairs.size() - 1) {
                    getCurrentAffairs(page_no + 1);
                }
            }
        });
        // The first page relies on progress_layout, which both callbacks hide.
        getCurrentAffairs(1);
    }

    private void getCurrentAffairs(int page) {
        is_loading = true;
        // Later pages show the adapter's own loading indicator at the end of the list instead of
        // the full-screen progress.
        if (page > 1) {
            current_affair_adapter.startLoading();
        }
        ApiInterface api_interface = ApiServiceFactory.createService(false, ApiInterface.class);
        api_interface.makeGetRequest("/api/v1/currentAffairs?action=" + getNewsAction() + "&page=" + page).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull retrofit2.Response<String> response) {
                // These resets run before the status check, so even a rejected page frees the list
                // for the next scroll to retry.
                is_loading = false;
                progress_layout.setVisibility(View.GONE);
                current_affair_adapter.stopLoading();
                Response response_modal = ApiClient.getResponseModal(response.body());
                // On a false status page_no stays the same, so the same page is requested again.
                if (!response_modal.getStatus()) {
                    Toast.makeText(CurrentaffairActivity.this, response_modal.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONArray rows = new JSONObject(response_modal.getResult().getData()).getJSONArray("data");
                    // Taken before appending so that only the new rows are reported; for example,
                    // 20 existing rows plus a page of 10 gives an insert at 20 covering 10 items.
                    int start = current_affairs.size();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONArray row = rows.getJSONArray(i);
                        CurrentaffairModals current_affair = new CurrentaffairModals();
                        // Each row is an array of id, title, content and date; a missing content
                        // entry becomes null, while the other three must be present or the parse
                        // stops.
                        current_affair.setId(row.getInt(0));
                        current_affair.setTitle(row.getString(1));
                        current_affair.setContent(row.optString(2, null));
                        current_affair.setDate(row.getString(3));
                        current_affairs.add(current_affair);
                    }
                    // page_no and is_last_page move only after the whole page parsed.
                    page_no = page;
                    is_last_page = rows.length() == 0;
                    current_affair_adapter.notifyItemRangeInserted(start, rows.length());
                } catch (JSONException e) {
                    Timber.e("Error current affairs: %s", e.getMessage());
                }
                // The empty text appears only when no rows exist after a status-true response, so
                // a rejected first page shows just the toast.
                tv_empty.setVisibility(current_affairs.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // A network failure resets the same state as a response but leaves page_no alone,
                // so scrolling retries the same page.
                is_loading = false;
                progress_layout.setVisibility(View.GONE);
                current_affair_adapter.stopLoading();
                Toast.makeText(CurrentaffairActivity.this, getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void onBackClick(CurrentaffairActivity currentaffairActivity, View view) {
        currentaffairActivity.goBack(view);
    }

    private void goBack(View view) {
        onBackPressed();
    }
}
