/*
 * Builds AllQuizData from a quiz paper JSON array. Element 0 supplies the id and name, and element
 * 1 goes to PaperParser, which fills the sections and saved answers. A missing key or element
 * throws JSONException to the caller.
 */
package com.app.education.Parsers;

import com.app.education.Modals.TestModals.AllQuizData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllQuizDataParser {
    public AllQuizData parseData(String data) throws JSONException {
        JSONArray paper = new JSONArray(data);
        JSONObject head = paper.getJSONObject(0);
        AllQuizData allQuizData = new AllQuizData(head.getInt("id"), head.getString("name"));
        PaperParser.parseDetails(paper.getJSONObject(1), allQuizData.getArrayItemOne(), allQuizData.getAnswers());
        return allQuizData;
    }
}
