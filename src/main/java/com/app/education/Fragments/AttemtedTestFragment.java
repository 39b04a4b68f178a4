/*
 * Hosts two child fragments in a tabbed pager: a GivenTestFragment under the finished title and a
 * PausedTestFragment under the paused title. onCreate stores the context that getData needs for
 * the tab titles. onCreateView binds the pager and tab views with ButterKnife before calling
 * getData. getData fills a ViewPagerAdapter, sets it on the pager and links the tabs to it.
 * Whenever the fragment is marked visible to the user, it logs an attempted_tests analytics event.
 */
package com.app.education.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Application.AppController;
import com.app.education.Modals.TestModals.BoughtModal;
import com.app.education.R;
import com.google.android.material.tabs.TabLayout;

import tracking.AnalyticsTracker;
import trackingprops.AnalyticsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * the attemted test fragment shows the user's attempted tests in finished and paused tabs
 */
public class AttemtedTestFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * This field is public, so other code can reach the finished-tests page. Each getData call
     * replaces it.
     */
    public GivenTestFragment givenTestFragment;
    private ViewPagerAdapter adapter;
    private ArrayList<BoughtModal> list;
    private Context context;
    private Boolean flagLoaded = false;
    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.pager)
    public ViewPager pager;
    private String mParam1;
    private String mParam2;

    /**
     * this method sets up the viewpager with the finished and paused tabs
     */
    private void getData() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new ViewPagerAdapter(getChildFragmentManager());

        // These below lines are used to show the finished and paused exams
        givenTestFragment = GivenTestFragment.newInstance();
        adapter.addFragment(givenTestFragment,context.getString(R.string.text_finished));

        // Unlike the finished page, the paused page is kept only as a local variable.
        PausedTestFragment pausedTestFragment = PausedTestFragment.newInstance();
        adapter.addFragment(pausedTestFragment,context.getString(R.string.text_paused));

        pager.setAdapter(adapter);
        // The tabs take their labels from the adapter's getPageTitle, in the order the pages were
        // added.
        tabs.setupWithViewPager(pager);

    }

    public AttemtedTestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The stored context serves getData's titles and the analytics calls in
        // setUserVisibleHint.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attempted_test, container, false);
        ButterKnife.bind(this,  view);
        getData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The same event name goes to two places: AppController with an empty bundle, and
        // AnalyticsTracker with the app name and package.
        if(isVisibleToUser){

            AnalyticsParams analyticsParams = new AnalyticsParams();
            analyticsParams.put("app_name", getString(R.string.app_name));
            analyticsParams.put("app_package", context.getPackageName());
            AppController.logFacebookAndGoogleAnalyticsEvent(new Bundle(),"attempted_tests");
            AnalyticsTracker.getInstance(context.getApplicationContext()).logEvent("attempted_tests", analyticsParams);
        }
    }

    /***
     * a class for the viewpager adapter
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the added pages throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(final Fragment fragment, final String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Appending "" turns a null title into the text "null".
            return mFragmentTitleList.get(position) + "";
        }
    }

}
