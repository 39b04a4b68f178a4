/*
 * Collects section results for one rid: an ordered list of section names and a map of
 * ScoreCardSection entries, both created empty and filled through the returned references.
 */
package com.app.education.Modals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScoreCard implements Serializable {
    private final int rid;
    private final ArrayList<String> section_name = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order sections were added,
     * even though getScoreList exposes it only as a Map.
     */
    private final LinkedHashMap<String, ScoreCardSection> scoreList = new LinkedHashMap<>();

    public ScoreCard(int rid) {
        this.rid = rid;
    }

    public int getRid() {
        return rid;
    }

    public ArrayList<String> getSection_name() {
        return section_name;
    }

    public Map<String, ScoreCardSection> getScoreList() {
        return scoreList;
    }
}
