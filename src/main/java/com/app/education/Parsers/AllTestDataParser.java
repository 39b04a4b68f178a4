/*
 * Builds AllTestData from a four-element test paper JSON array read in fixed order: a header with
 * id and name, the details that PaperParser expands, a totals object, and a list of language
 * strings. A missing element or key throws JSONException.
 */
package com.app.education.Parsers;

import com.app.education.Modals.TestModals.AllTestData;
import com.app.education.Modals.TestModals.ArrayItemTwo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTestDataParser {
    public AllTestData parseData(String data) throws JSONException {
        JSONArray paper = new JSONArray(data);
        JSONObject head = paper.getJSONObject(0);
        AllTestData allTestData = new AllTestData(head.getInt("id"), head.getString("name"));
        PaperParser.parseDetails(paper.getJSONObject(1), allTestData.getArrayItemOne(), allTestData.getAnswers());
        JSONObject totals = paper.getJSONObject(2);
        // total_questions is read as an int and total_marks as a double, so a value such as 12.5
        // marks keeps its fraction.
        allTestData.setArrayItemTwo(new ArrayItemTwo(totals.getInt("total_questions"), totals.getDouble("total_marks")));
        JSONArray languages = paper.getJSONArray(3);
        // Each string in element 3 is appended in array order to the existing list.
        for (int i = 0; i < languages.length(); i++) {
            allTestData.getArrayItemThree().getArrayItemThreeList().add(languages.getString(i));
        }
        return allTestData;
    }
}
