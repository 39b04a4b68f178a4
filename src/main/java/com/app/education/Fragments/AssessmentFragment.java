/*
 * Shows the user's attempted tests as a paged list fetched from the server and appends more pages
 * as the user scrolls to the bottom. onCreateView binds the views, builds the adapter and scroll
 * listener through initViews, and requests page 1. getData parses each response into
 * AttemptedModal rows in the shared list that the adapter displays. When the last row is fully
 * visible, the scroll listener calls loadMore, which appends a null placeholder row, advances page
 * and requests that page. The response or failure then removes that placeholder. The flags
 * isLoading, isLastPage, pageFailed and flagLoaded, set by these callbacks, decide whether another
 * request may start.
 */
package com.app.education.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.ApiServiceFactory;
import com.app.education.Adapter.AttemptedAdapter;
import com.app.education.CustomViews.CustomRecyclerView;
import com.app.education.Modals.AttemptedModal;
import com.app.education.Modals.Response;
import com.app.education.R;
import com.app.education.Retrofit.ApiClient;
import com.app.education.Retrofit.ApiInterface;
import com.app.education.Views.LeadsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;

import prefs.PrefsHelper;

/***
 * Lists the exams the user has attempted.
 */
public class AssessmentFragment extends Fragment {

    private Context context;  // stores the current context
    private int page = 1; // stores the page number
    /**
     * Set true only after a response leaves the list non-empty, and reset by onFailure, so reload
     * retries only until the first rows arrive.
     * A later page's failure leaves it as it is.
     */
    private Boolean flagLoaded = false; // flag for loaded event

    /**
     * Shown when a response leaves the list empty, or when the first page fails.
     */
    @BindView(R.id.tv_empty)
    public TextView empty;

    @BindView(R.id.recyclerview)
    public CustomRecyclerView recyclerView; // this to bind the recyclerView

    /**
     * A card that opens LeadsActivity. It is visible only while the "show_leads" preference is
     * true, which is also its default.
     */
    @BindView(R.id.car_view)
    public CardView car_view;

    @BindView(R.id.tv1)
    public TextView tv1;

    /**
     * The same list object is handed to the adapter. Rows from every page accumulate here, and a
     * trailing null marks a page whose request is still pending.
     */
    private ArrayList<AttemptedModal> list; // this for previous attempted test

    @BindView(R.id.ll_progress_layout)
    public LinearLayout progressBar;

    /**
     * A new adapter is made on each initViews call, so reload replaces the one built in
     * onCreateView.
     */
    private AttemptedAdapter attemptedAdapter;
    /**
     * Blocks another scroll-triggered load; set after loadMore starts a request and cleared when a
     * later-page response arrives.
     * A failed later page clears it too.
     */
    public boolean isLoading = false;
    /**
     * Set when a page comes back with no rows; no further page is asked for after it, nor while
     * the list is still empty.
     */
    private boolean isLastPage = false;
    /**
     * Set when a later page fails; until one arrives again only a scroll by the user asks for it,
     * not a layout.
     */
    private boolean pageFailed = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("**onAttach");
    }

    public AssessmentFragment() {
        // Required empty public constructor
    }

    public static AssessmentFragment newInstance() {
        AssessmentFragment fragment = new AssessmentFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured here, before onCreateView, because initViews needs it to build
        // the layout manager and adapter.
        context = getContext();
        Timber.d("**onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_assessment, container, false);
        ButterKnife.bind(this, view);
        // Each new view starts with an empty list, and initViews must follow so the adapter
        // receives this list and not an earlier one.
        list = new ArrayList<>();
        initViews();
        Timber.d("**onCreateView");
        if (PrefsHelper.getBoolean("show_leads", true)) {
            car_view.setVisibility(View.VISIBLE);
            car_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), LeadsActivity.class));


                }
            });
        } else {
            car_view.setVisibility(View.GONE);
        }
        // The fresh list starts again from the first page.
        page = 1;
        getData(page);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("**onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("**onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("**onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("**onResume");
    }

    /***
     * reloads the list if it has not been loaded yet
     * and its first page is not still on its way
     */
    public void reload() {
        try {
            // A visible progress bar means a first-page request is still pending, so no second one
            // is started. initViews rebuilds the adapter and scroll listener before the retry.
            if (!flagLoaded && progressBar.getVisibility() != View.VISIBLE) {
                initViews();
                getData(page);
            }
        } catch (Exception e) {
            // If reload is called before onCreateView has bound the views, progressBar is null;
            // the resulting exception is only logged.
            Timber.d("%s", e);
        }
    }

    /**
     * Called from the Runnable posted in loadMore, once the current scroll callback has finished.
     */
    public static void notifyLoadMoreInserted(AssessmentFragment assessmentFragment) {
            assessmentFragment.loadMoreItemInserted();
    }

    /**
     * Drops the last row, which loadMore appended as the null placeholder, and reports its
     * position, which equals the new size. For example, 11 entries with the placeholder means
     * index 10 is removed.
     */
    private void finishLoadMore() {
            list.remove(list.size() - 1);
            attemptedAdapter.notifyItemRemoved(list.size());
    }

    /***
     * used to get the attempted list from the server
     */
    private void getData(int page) {
        // Only the first page shows the full progress layout. Later pages rely on the placeholder
        // row instead.
        if (page == 1)
            progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiServiceFactory.create(false, ApiInterface.class);
        Call<String> call = apiInterface.makeGetRequest("/api/v1/mytests/attempted?page=" + page);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.GONE);
                Response responseModal = ApiClient.getResponseModal(response.body());
                try {
                    Timber.d("Response Attempted:  %s", response.body());
                    JSONArray jsonArray;
                    // Page 1 and later pages arrive in different shapes. Page 1 is an object whose
                    // "attempted" array holds the rows at index 1, while later pages send the row
                    // array directly.
                    if (page == 1) {
                        JSONObject jsonObject = new JSONObject(responseModal.getResult().getData());
                        jsonArray = jsonObject.getJSONArray("attempted").getJSONArray(1);
                    } else {
                        jsonArray = new JSONArray(responseModal.getResult().getData());
                    }
                    // An empty page stops further scroll loads. For page 1 the listener also waits
                    // because the list is empty.
                    isLastPage = jsonArray.length() == 0;
                    pageFailed = false;

                    // The placeholder is removed before new rows are appended, so it never ends up
                    // between old and new rows.
                    if (page != 1) {
                        isLoading = false;
                        finishLoadMore();

                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each row is an array read by position, 0 through 6, in the order of the
                        // setters below. A missing or mistyped entry throws, and the rows added
                        // before it stay in the list.
                        JSONArray childArray = jsonArray.getJSONArray(i);
                        AttemptedModal attemptedModal = new AttemptedModal();
                        attemptedModal.setTitle(childArray.getString(0));
                        attemptedModal.setQuestion(childArray.getInt(1));
                        attemptedModal.setMarks(childArray.getInt(2));
                        attemptedModal.setMinutes(childArray.getInt(3));
                        attemptedModal.setUrl(childArray.getString(4));
                        attemptedModal.setId(childArray.getInt(5));
                        attemptedModal.setDate(childArray.getString(6));
                        list.add(attemptedModal);
                    }
                    // The check is on the whole list, so an empty later page still keeps the
                    // earlier rows shown. The adapter gets the same list and a full refresh.
                    if (list.size() > 0) {
                        attemptedAdapter.list = list;
                        attemptedAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        flagLoaded = true;
                        empty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Timber.e("Error Attempted: %s", t.getLocalizedMessage());
                if (page != 1) {
                    isLoading = false;
                    finishLoadMore();
                    // The qualified name reaches the field. Plain page here is getData's
                    // parameter, captured by this callback. Stepping it back makes the next
                    // loadMore ask for the same page again: page 3 fails, page becomes 2, and the
                    // next try requests 3.
                    AssessmentFragment.this.page--;
                    pageFailed = true;
                    return;
                }
                // Only a first-page failure reaches here. flagLoaded false lets reload try again.
                empty.setVisibility(View.VISIBLE);
                flagLoaded = false;
            }
        });
    }


    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing loads at the end of the data or while the list is empty. After a failed
                // page, a call with dy 0, from a layout pass rather than a user scroll, is also
                // ignored.
                if (isLastPage || list.isEmpty() || (pageFailed && dy == 0)) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // A load starts only when the last real row is fully visible. With 10 rows,
                    // that is position 9.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == list.size() - 1) {
                        loadMore();
                        // This is set after loadMore returns. The request is only enqueued there,
                        // so its response arrives later and clears the flag then.
                        isLoading = true;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


        private void initViews() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            attemptedAdapter = new AttemptedAdapter(list, context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(attemptedAdapter);
            // Clearing the scroll listeners first stops reload from stacking a second scroll
            // listener on the same view.
            recyclerView.clearOnScrollListeners();
            initScrollListener();

    }

    private void loadMoreItemInserted() {
        // The notice covers the last position, which holds the placeholder that loadMore just
        // added.
        attemptedAdapter.notifyItemInserted(list.size() - 1);
    }

    private void loadMore() {
        // a null item stands for the loading row at the end of the list
        list.add(null);
        // The insertion notice is posted rather than sent at once, because this runs inside
        // onScrolled. Posting defers it until that callback has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyLoadMoreInserted(AssessmentFragment.this);
            }
        });
        // Scrolls to the placeholder so the loading row is in view.
        recyclerView.scrollToPosition(list.size() - 1);
        // page is advanced before the request. onFailure steps it back if that page fails.
        page++;
        getData(page);


    }

}
