/*
 * Pre-test instruction screen. It shows the test name and totals from the AllTestData in its
 * arguments and builds one radio button per language the test offers. It requires a language and
 * the declaration checkbox before it starts MainTestEngine with the same data and closes itself.
 * The chosen language id is saved as exam_lang_default, the preference the answers screen later
 * reads to pick question text.
 */
package com.app.education.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.education.Modals.InstructionModal.InstructionModal;
import com.app.education.Modals.TestModals.AllTestData;
import com.app.education.Modals.TestModals.LanguageModalFull;
import com.app.education.R;
import com.app.education.Views.MainTestEngine;

import prefs.PrefsHelper;

public class FragmentOtherIinstruction extends Fragment {
    public RadioGroup rg_language;
    public CheckBox cb_declaration;

    public static FragmentOtherIinstruction getInstance(Bundle bundle) {
        FragmentOtherIinstruction fragment = new FragmentOtherIinstruction();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_instruction, container, false);
        AllTestData allTestData = (AllTestData) getArguments().getSerializable("all_data");
        InstructionModal instructionModal = (InstructionModal) getArguments().getSerializable("instruction_modal");
        ((TextView) view.findViewById(R.id.title_page)).setText(allTestData.getTestName());
        ((TextView) view.findViewById(R.id.tv_totals)).setText(getString(R.string.text_test_totals,
                allTestData.getArrayItemTwo().getTotal_questions(), String.valueOf(allTestData.getArrayItemTwo().getTotal_marks())));
        rg_language = view.findViewById(R.id.rg_language);
        // -1 when nothing is saved, which matches no language id, so nothing is preselected in
        // that case.
        int chosen = PrefsHelper.getInt("exam_lang_default", -1);
        for (String id : allTestData.getArrayItemThree().getArrayItemThreeList()) {
            LanguageModalFull language = allTestData.getLanguageModalFullTreeMap().get(Integer.parseInt(id));
            RadioButton button = new RadioButton(getContext());
            // The radio id is the language id itself, so the checked id can be saved directly
            // without a lookup.
            button.setId(Integer.parseInt(id));
            // When the language table has no entry for an id, the raw id is shown as the label.
            button.setText(language == null ? id : language.getFull_name());
            rg_language.addView(button);
            // Preselects the saved language or, when the test has only one language, that one.
            // Example: a list of just ["3"] is checked even without a saved choice.
            if (Integer.parseInt(id) == chosen || allTestData.getArrayItemThree().getArrayItemThreeList().size() == 1) {
                button.setChecked(true);
            }
        }
        cb_declaration = view.findViewById(R.id.cb_declaration);
        // Without a declaration from the instructions, the checkbox keeps its layout text.
        if (instructionModal != null && instructionModal.getDeclaration() != null) {
            cb_declaration.setText(instructionModal.getDeclaration());
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.btn_start_test).setOnClickListener(v -> {
            // Checks run language first, then declaration; each failure shows a toast and leaves
            // the screen open.
            if (rg_language.getCheckedRadioButtonId() == View.NO_ID) {
                Toast.makeText(getContext(), getString(R.string.select_language), Toast.LENGTH_SHORT).show();
            } else if (!cb_declaration.isChecked()) {
                Toast.makeText(getContext(), getString(R.string.accept_declaration), Toast.LENGTH_SHORT).show();
            } else {
                // Saved before the test starts, so later screens read the language the user
                // confirmed here.
                PrefsHelper.putInt("exam_lang_default", rg_language.getCheckedRadioButtonId());
                startActivity(new Intent(getContext(), MainTestEngine.class).putExtra("all_data", allTestData));
                // Finishing removes this screen, so pressing back from the test does not return to
                // it.
                getActivity().finish();
            }
        });
        return view;
    }
}
