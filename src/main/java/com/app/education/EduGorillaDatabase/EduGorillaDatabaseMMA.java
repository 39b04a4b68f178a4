/*
 * Room database named EGDatabase holding cart, video, ebook and L2 tables at schema version 6.
 * getDBInstance builds it once and caches it in a static field; later calls return the cached
 * object and ignore their context. Five hand-written migrations carry an older file forward one
 * version at a time, and if Room finds no path it drops and recreates the tables.
 */
package com.app.education.EduGorillaDatabase;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.app.education.DAO.EG_DAO_MMA;
import com.app.education.Modals.LocalDataModals.CartItemDetails;
import com.app.education.Modals.LocalDataModals.EbookCourseDetails;
import com.app.education.Modals.LocalDataModals.EbookDetails;
import com.app.education.Modals.LocalDataModals.L2Details;
import com.app.education.Modals.LocalDataModals.VideoCourseDetails;
import com.app.education.Modals.LocalDataModals.VideoDetails;

@Database(entities = {CartItemDetails.class, VideoDetails.class, VideoCourseDetails.class, EbookDetails.class,
        EbookCourseDetails.class, L2Details.class}, version = 6, exportSchema = false)
public abstract class EduGorillaDatabaseMMA extends RoomDatabase {
    // Set on the first getDBInstance call and then reused for the life of the process.
    private static EduGorillaDatabaseMMA INSTANCE;

    public abstract EG_DAO_MMA dao();

    public static EduGorillaDatabaseMMA getDBInstance(Context context){
        if(INSTANCE == null) {
            // The application context is used so the cached database does not keep the caller's
            // Activity or Fragment alive.
            RoomDatabase.Builder<EduGorillaDatabaseMMA> builder = Room.databaseBuilder(context.getApplicationContext(), EduGorillaDatabaseMMA.class,
                            "EGDatabase"); // set db name
            // allow queries on the main thread
            builder.allowMainThreadQueries();
            // Room chains these by version: a file at version 3 runs 3 to 4, then 4 to 5, then 5
            // to 6 before it opens.
            builder.addMigrations(MIGRATION_1_2);
            builder.addMigrations(MIGRATION_2_3);
            builder.addMigrations(MIGRATION_3_4);
            builder.addMigrations(MIGRATION_4_5);
            builder.addMigrations(MIGRATION_5_6);
            // fall back to destructive migration
            builder.fallbackToDestructiveMigration();
            INSTANCE = builder.build();
        }

        return INSTANCE;
    }

    // Adds the cart table; IF NOT EXISTS keeps this step from failing when the table is already
    // present.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `cart_item_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`book_id` INTEGER, `pi_pack_id` INTEGER, " +
                            "`ts_pack_id` INTEGER, `video_pack_id` INTEGER," +
                            " `ebook_pack_id` INTEGER)"
            );
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Check if the live_pack_id column doesn't exist before adding it
            Cursor cursor = database.query("SELECT * FROM sqlite_master WHERE type='table' AND name='cart_item_details' AND sql LIKE '%live_pack_id%'");
            if (cursor.getCount() == 0) {
                // Add live_pack_id column to cart_item_details table
                database.execSQL("ALTER TABLE cart_item_details ADD COLUMN live_pack_id INTEGER DEFAULT NULL");
            }
            // The cursor is closed after the check whether or not the column was added.
            cursor.close();
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Existing video rows get NULL for video_url.
            db.execSQL("ALTER TABLE video_details\n" +
                    "ADD COLUMN video_url TEXT DEFAULT NULL;");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // ebook_details names ebook_course_details before that table is created; SQLite checks
            // foreign keys only when rows change, so this order is accepted.
            db.execSQL("CREATE TABLE IF NOT EXISTS ebook_details (\n" +
                    "  ebook_uri TEXT DEFAULT NULL,\n" +
                    "  ebook_course_id INTEGER NOT NULL DEFAULT 0,\n" +
                    "  ebook_id TEXT PRIMARY KEY NOT NULL,\n" +
                    "  ebook_title TEXT DEFAULT NULL,\n" +
                    "  offline_download_status INTEGER DEFAULT NULL,\n" +
                    "  FOREIGN KEY (ebook_course_id) REFERENCES ebook_course_details(ebook_course_id) ON DELETE NO ACTION ON UPDATE NO ACTION\n" +
                    ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS ebook_course_details (\n" +
                    "  ebook_course_image_url TEXT DEFAULT NULL,\n" +
                    "  ebook_course_id INTEGER PRIMARY KEY NOT NULL,\n" +
                    "  ebook_course_name TEXT DEFAULT NULL,\n" +
                    "  l2_id INTEGER NOT NULL DEFAULT 0,\n" +
                    "  FOREIGN KEY (l2_id) REFERENCES l2_details(l2_id) ON DELETE NO ACTION ON UPDATE NO ACTION\n" +
                    ");\n");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // Existing course rows get NULL for validity.
            db.execSQL("ALTER TABLE video_course_details ADD COLUMN validity TEXT DEFAULT NULL");
        }
    };

}
