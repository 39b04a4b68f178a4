/*
 * Holds a session's date, link, teacher name and teacher email plus a package index; only
 * packageIndex can be read back, and the other four fields are write-only here.
 */
package com.app.education.Modals;

public class MiSessionDetailModal {
    private String interviewDate;
    private String interviewLink;
    private String teacherEmail;
    private String teacherName;
    /**
     * Primitive int, so an unset index reads as 0 rather than null.
     */
    private int packageIndex;

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }

    public void setInterviewLink(String interviewLink) {
        this.interviewLink = interviewLink;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public void setPackageIndex(int packageIndex) {
        this.packageIndex = packageIndex;
    }
}
