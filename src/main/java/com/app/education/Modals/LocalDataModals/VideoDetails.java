/*
 * Describes one row of the Room table video_details, keyed by video_id and tied through
 * video_course_id to a parent VideoCourseDetails row, which Room enforces as a foreign key.
 */
package com.app.education.Modals.LocalDataModals;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@Entity(tableName = "video_details",
        foreignKeys = @ForeignKey(entity = VideoCourseDetails.class, parentColumns = "video_course_id", childColumns = "video_course_id"))
public class VideoDetails {
    @PrimaryKey
    public int video_id;
    public String video_title;
    public float video_start_time;
    public float video_duration;
    public int video_course_id;
    public String video_thumbnail_url;
    /**
     * Boxed Integer and Long let these two columns hold null, unlike the primitive columns above.
     */
    public Integer offline_download_status;
    public Long video_file_size_kb;
    public String video_uri;
    /**
     * Declares an explicit SQL default of NULL for this column in the Room schema.
     */
    @ColumnInfo(defaultValue = "NULL")
    public String video_url;
}
