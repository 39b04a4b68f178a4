/*
 * Room entity for video_course_details, keyed by video_course_id, whose l2_id is a foreign key to
 * l2_details. Only validity has an explicit NULL default.
 */
package com.app.education.Modals.LocalDataModals;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@Entity(tableName = "video_course_details",
        foreignKeys = @ForeignKey(entity = L2Details.class, parentColumns = "l2_id", childColumns = "l2_id"))
public class VideoCourseDetails {
    @PrimaryKey
    public int video_course_id;
    public String video_course_name;
    public String video_course_image_url;
    public int l2_id;
    @ColumnInfo(defaultValue = "NULL")
    public String validity;
}
