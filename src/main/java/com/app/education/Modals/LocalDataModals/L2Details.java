/*
 * Room entity for l2_details, keyed by l2_id. The course entities' foreign keys point to this
 * table.
 */
package com.app.education.Modals.LocalDataModals;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "l2_details")
public class L2Details {
    @PrimaryKey
    public int l2_id;
    public String l2_name;
}
