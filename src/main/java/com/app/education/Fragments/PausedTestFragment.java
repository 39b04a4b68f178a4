/*
 * A GivenTestFragment whose only change is the API path that path() returns.
 */
package com.app.education.Fragments;

public class PausedTestFragment extends GivenTestFragment {
    public static PausedTestFragment newInstance() {
        return new PausedTestFragment();
    }

    @Override
    String path() {
        return "/api/v1/mytests/paused";
    }
}
