/*
 * Room entity for ebook_details, keyed by the String ebook_id and linked to ebook_course_details
 * by a foreign key on ebook_course_id.
 */
package com.app.education.Modals.LocalDataModals;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@Entity(tableName = "ebook_details",
        foreignKeys = @ForeignKey(entity = EbookCourseDetails.class, parentColumns = "ebook_course_id", childColumns = "ebook_course_id"))
public class EbookDetails {
    @ColumnInfo(defaultValue = "NULL")
    public String ebook_uri;
    @ColumnInfo(defaultValue = "0")
    public int ebook_course_id;
    @PrimaryKey
    @NonNull
    public String ebook_id = "";
    @ColumnInfo(defaultValue = "NULL")
    public String ebook_title;
    /**
     * The status is boxed, so it can be null.
     */
    @ColumnInfo(defaultValue = "NULL")
    public Integer offline_download_status;
}
