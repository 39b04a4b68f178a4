/*
 * Holds a name, a url and a list of L3 children; the list can only be read.
 * TestPercentageCalculator uses the url as the prefix that attempted-test urls are matched
 * against.
 */
package com.app.education.Modals;

import java.util.List;

public class L3Obj {
    private String name;
    private String url;
    private List<L3> l3;

    public List<L3> getL3() {
        return l3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
