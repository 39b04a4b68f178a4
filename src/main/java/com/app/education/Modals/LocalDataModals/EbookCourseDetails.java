/*
 * Room entity for ebook_course_details, keyed by ebook_course_id, whose l2_id is a foreign key to
 * l2_details. Each defaultValue setting becomes the SQL default for its column.
 */
package com.app.education.Modals.LocalDataModals;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@Entity(tableName = "ebook_course_details",
        foreignKeys = @ForeignKey(entity = L2Details.class, parentColumns = "l2_id", childColumns = "l2_id"))
public class EbookCourseDetails {
    @ColumnInfo(defaultValue = "NULL")
    public String ebook_course_image_url;
    @PrimaryKey
    public int ebook_course_id;
    @ColumnInfo(defaultValue = "NULL")
    public String ebook_course_name;
    @ColumnInfo(defaultValue = "0")
    public int l2_id;
}
