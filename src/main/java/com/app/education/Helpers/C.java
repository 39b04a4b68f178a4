/*
 * Holds shared constants: two video-download states and the type that clears every database table.
 */
package com.app.education.Helpers;

public final class C {
    public static final int KEY_VIDEO_DOWNLOAD_NOT_STARTED = 0;
    public static final int KEY_VIDEO_DOWNLOAD_FINISHED = 1;
    public static final String DELETE_ALL_ENTRIES = "delete_all_entries";

    private C() {
    }
}
