/*
 * Read-only holder for a name and a url.
 */
package com.app.education.Modals;

public class L3 {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
