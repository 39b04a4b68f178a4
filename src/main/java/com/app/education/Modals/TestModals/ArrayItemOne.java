/*
 * Holds test-wide settings: a test time kept as a String, the sec_timing, optional_sec and shuffle
 * flags, and a SectionDetails object created here and filled by callers through getSectionDetails.
 */
package com.app.education.Modals.TestModals;

import java.io.Serializable;

public class ArrayItemOne implements Serializable {
    /**
     * No parsing or format check, so any text is accepted; it is null until set.
     */
    private String test_time;
    /**
     * All three flags default to false when never set.
     */
    private boolean sec_timing;
    private boolean optional_sec;
    private boolean shuffle;
    private final SectionDetails sectionDetails = new SectionDetails();

    public String getTest_time() {
        return test_time;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }

    public boolean isSec_timing() {
        return sec_timing;
    }

    public void setSec_timing(boolean sec_timing) {
        this.sec_timing = sec_timing;
    }

    public boolean isOptional_sec() {
        return optional_sec;
    }

    public void setOptional_sec(boolean optional_sec) {
        this.optional_sec = optional_sec;
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public SectionDetails getSectionDetails() {
        return sectionDetails;
    }
}
