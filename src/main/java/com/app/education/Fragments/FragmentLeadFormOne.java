/*
 * First step of the lead form hosted by LeadsActivity. The user picks a course from a CourseDialog
 * built over the course list passed in the arguments, and types a query through a QueryDialog.
 * Each pick is written into the activity's post_course or post_query and echoed into the matching
 * field. Next checks that both fields are non-empty, course first, before calling goNext. Button
 * and heading colours come from stored theme preferences when those keys exist.
 */
package com.app.education.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.education.Adapter.QueryDialog;
import com.app.education.Adapter.ResourceHelpers;
import com.app.education.Adapter.ThemeColorHelper;
import com.app.education.CustomDialogs.CourseDialog;
import com.app.education.Modals.CourseModal;
import com.app.education.R;
import com.app.education.Views.LeadsActivity;

import java.util.ArrayList;

import prefs.PrefsHelper;

import validation.ValidationUtils;

public class FragmentLeadFormOne extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_COURSE_MODALS = "param1";
    private static final String ARG_PARAM2 = "param2";
    //for Course list Dailog Modal
    public ArrayList<CourseModal> courseModalsList;
    /**
     * Set in onCreate by casting the context, so the fragment must be attached to a LeadsActivity.
     */
    private LeadsActivity leadsActivity;
    private ArrayList<CourseModal> mParam1;
    private String mParam2;
    // Views
    @BindView(R.id.et_quesry)
    public EditText et_quesry;

    @BindView(R.id.et_course)
    public EditText et_course;

    @BindView(R.id.btn_next)
    public Button btn_next;

    @BindView(R.id.tv_post_learning)
    public TextView tv_post_learning;


    public FragmentLeadFormOne() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param courseModals Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentLeadFormOne.
     */
    public static FragmentLeadFormOne newInstance(ArrayList<CourseModal> courseModals, String param2) {
        FragmentLeadFormOne fragment = new FragmentLeadFormOne();
        Bundle args = new Bundle();
        // The list is stored as a Serializable, so its CourseModal elements must be serializable
        // too.
        args.putSerializable(ARG_COURSE_MODALS, courseModals);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);


        return fragment;
    }

    private void setupView() {
        et_course.setOnClickListener(v -> {
            CourseDialog courseDialog = new CourseDialog(courseModalsList, getContext(), modal -> {
                et_course.setText(modal.getName());
                // Child courses are saved together with their parent, so parent "Science" and name
                // "Physics" give "Science, Physics"; any other type saves the name alone.
                if (modal.getType().toLowerCase().contains("child"))
                    leadsActivity.post_course = modal.getParent() + ", " + modal.getName();
                else leadsActivity.post_course = modal.getName();

            });

            courseDialog.popUp();
            // This listener is installed only inside the course field's click handler, so Next
            // does nothing until the course field has been tapped once; each later tap reinstalls
            // the same listener.
            btn_next.setOnClickListener(view -> {
                // The checks run in order, so an empty course is reported before an empty query.
                if (ValidationUtils.isEmpty(et_course))
                    Toast.makeText(getContext(), getContext().getString(R.string.jfghgs), Toast.LENGTH_SHORT).show();
                else if (ValidationUtils.isEmpty(et_quesry))
                    Toast.makeText(getContext(), getContext().getString(R.string.dgasdf), Toast.LENGTH_SHORT).show();
                else {
                    leadsActivity.goNext();
                }
            });
        });
        et_quesry.setOnClickListener(v -> onQueryClicked(this, v));
    }

    public static void onQueryClicked(FragmentLeadFormOne fragment, View v) {
        fragment.openQueryDialog();
    }

    private void openQueryDialog() {
        // The chosen query fills the field and is kept on the activity for the later step.
        QueryDialog queryDialog = new QueryDialog(getContext(), post_query -> {
            et_quesry.setText(post_query);
            leadsActivity.post_query = post_query;
        });
        queryDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getContext is non-null here because onCreate runs after the fragment is attached.
        leadsActivity = (LeadsActivity) getContext();


        if (getArguments() != null) {

            // The course list comes from ARG_COURSE_MODALS, as written by newInstance.
            courseModalsList = (ArrayList<CourseModal>) getArguments().getSerializable(ARG_COURSE_MODALS);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_lead_form_one, container, false);
        // Binding must come before setupView, which attaches listeners to the bound views.
        ButterKnife.bind(this, view);
        setupView();
        // Each colour is applied only when its preference key exists; otherwise the layout's own
        // styling stays.
        if (PrefsHelper.contains("app_btn_background_color")) {
            ResourceHelpers.setTintFromColor("app_btn_background_color", btn_next);
        }
        if (PrefsHelper.contains("btn_text_color")) {
            ThemeColorHelper.applyTextColor("btn_text_color", btn_next);
        }
        if (PrefsHelper.contains("heading_text_color"))
            ThemeColorHelper.applyTextColor("heading_text_color", tv_post_learning);
        return view;
    }


}
