package com.app.education.EduGorillaDatabase;

import android.content.Context;
import android.database.Cursor;

import com.app.education.DAO.EG_DAO_MMA;

import u4.k_2;
import u4.l_2;
import v4.a_2;
import y4.b_2;

public abstract class EduGorillaDatabaseMMA extends l_2 {
    /**
     * Holds one database per process once getDBInstance has run.
     */
    private static EduGorillaDatabaseMMA INSTANCE;

    public abstract EG_DAO_MMA dao();

    public static EduGorillaDatabaseMMA getDBInstance(Context context){
        if(INSTANCE == null) {
            // The application context is used so the singleton does not keep the caller's context
            // alive.
            l_2.a_2 builder = k_2.a(context.getApplicationContext(), EduGorillaDatabaseMMA.class,
                            "EGDatabase"); // set db name
            // allow queries on the main thread
            builder.j = true;
            // One migration per version step, so every version from 1 up to 6 has a path to 6.
            builder.a(MIGRATION_1_2);
            builder.a(MIGRATION_2_3);
            builder.a(MIGRATION_3_4);
            builder.a(MIGRATION_4_5);
            builder.a(MIGRATION_5_6);
            // fall back to destructive migration
            builder.l = false;
            builder.m = true;
            INSTANCE = (EduGorillaDatabaseMMA) builder.b();
        }

        return INSTANCE;
    }

    private static final a_2 MIGRATION_1_2 = new a_2(1, 2) {
        @Override
        public void migrate(b_2 database) {
            // IF NOT EXISTS makes this a no-op on a database that already has the table.
            database.o(
                    "CREATE TABLE IF NOT EXISTS `cart_item_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`book_id` INTEGER, `pi_pack_id` INTEGER, " +
                            "`ts_pack_id` INTEGER, `video_pack_id` INTEGER," +
                            " `ebook_pack_id` INTEGER)"
            );
        }
    };

    private static final a_2 MIGRATION_2_3 = new a_2(2, 3) {
        @Override
        public void migrate(b_2 database) {
            // Check if the live_pack_id column doesn't exist before adding it
            Cursor cursor = database.m("SELECT * FROM sqlite_master WHERE type='table' AND name='cart_item_details' AND sql LIKE '%live_pack_id%'", null);
            // Adds the column only when the table's CREATE sql does not mention live_pack_id, so
            // rerunning against a table that already has it skips the ALTER. LIKE matches the text
            // anywhere in the sql.
            if (cursor.getCount() == 0) {
                // Add live_pack_id column to cart_item_details table
                database.o("ALTER TABLE cart_item_details ADD COLUMN live_pack_id INTEGER DEFAULT NULL");
            }
            // Closed once the count has been read.
            cursor.close();
        }
    };

    private static final a_2 MIGRATION_3_4 = new a_2(3, 4) {
        @Override
        public void migrate(b_2 db) {
            db.o("ALTER TABLE video_details\n" +
                    "ADD COLUMN video_url TEXT DEFAULT NULL;");
        }
    };

    private static final a_2 MIGRATION_4_5 = new a_2(4, 5) {
        @Override
        public void migrate(b_2 db) {
            // References ebook_course_details, which is created by the next statement. SQLite
            // accepts this because foreign keys are checked on writes, not when the table is
            // created.
            db.o("CREATE TABLE IF NOT EXISTS ebook_details (\n" +
                    "  ebook_uri TEXT DEFAULT NULL,\n" +
                    "  ebook_course_id INTEGER NOT NULL DEFAULT 0,\n" +
                    "  ebook_id TEXT PRIMARY KEY NOT NULL,\n" +
                    "  ebook_title TEXT DEFAULT NULL,\n" +
                    "  offline_download_status INTEGER DEFAULT NULL,\n" +
                    "  FOREIGN KEY (ebook_course_id) REFERENCES ebook_course_details(ebook_course_id) ON DELETE NO ACTION ON UPDATE NO ACTION\n" +
                    ");");
            db.o("CREATE TABLE IF NOT EXISTS ebook_course_details (\n" +
                    "  ebook_course_image_url TEXT DEFAULT NULL,\n" +
                    "  ebook_course_id INTEGER PRIMARY KEY NOT NULL,\n" +
                    "  ebook_course_name TEXT DEFAULT NULL,\n" +
                    "  l2_id INTEGER NOT NULL DEFAULT 0,\n" +
                    "  FOREIGN KEY (l2_id) REFERENCES l2_details(l2_id) ON DELETE NO ACTION ON UPDATE NO ACTION\n" +
                    ");\n");
        }
    };

    private static final a_2 MIGRATION_5_6 = new a_2(5, 6) {
        @Override
        public void migrate(b_2 db) {
            // Existing rows get NULL for validity.
            db.o("ALTER TABLE video_course_details ADD COLUMN validity TEXT DEFAULT NULL");
        }
    };

}
