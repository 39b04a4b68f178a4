/*
 * Bare holder with public l2_id and l2_name fields and no accessors.
 */
package com.app.education.Modals;

public class L2ExamInfo {
    public int l2_id;
    public String l2_name;
}
