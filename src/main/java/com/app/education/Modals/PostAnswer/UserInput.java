/*
 * Groups one section, named by secId, with its SecData entries; it sits inside PostQuizAnswer's
 * userInput list.
 */
package com.app.education.Modals.PostAnswer;

import java.util.ArrayList;

public class UserInput {
    private String secId;
    private ArrayList<SecData> secData;

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public void setSecData(ArrayList<SecData> secData) {
        this.secData = secData;
    }
}
