package com.app.education.Modals.LocalDataModals;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "cart_item_details")
public class CartItemDetails {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public Integer book_id;
    public Integer pi_pack_id;
    public Integer ts_pack_id;
    public Integer video_pack_id;
    public Integer ebook_pack_id;
    @ColumnInfo(defaultValue = "NULL")
    public Integer live_pack_id;

    /**
     * Room builds rows through this no-argument constructor. The other constructor is marked
     * Ignore, so Room skips it.
     */
    public CartItemDetails() {
    }

    @Ignore
    public CartItemDetails(String user_id, Integer book_id, Integer pi_pack_id, Integer ts_pack_id, Integer video_pack_id, Integer ebook_pack_id, Integer live_pack_id) {
        // The id is parsed from user_id, so a non-numeric or null value throws a
        // NumberFormatException.
        this.id = Integer.parseInt(user_id);
        this.book_id = book_id;
        this.pi_pack_id = pi_pack_id;
        this.ts_pack_id = ts_pack_id;
        this.video_pack_id = video_pack_id;
        this.ebook_pack_id = ebook_pack_id;
        this.live_pack_id = live_pack_id;
    }
}
