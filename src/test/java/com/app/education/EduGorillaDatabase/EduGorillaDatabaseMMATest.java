/*
 * Builds a version 1 database file by hand with one cart row, then opens it through the app's Room
 * classes. The check is that the upgrade keeps cart data and ends at version 6. The MMA class
 * caches its instance in a static INSTANCE field, so each test clears that field through
 * reflection before and after, closing any open instance first.
 */
package com.app.education.EduGorillaDatabase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EduGorillaDatabaseMMATest {
    @Before
    @After
    public void forgetInstance() throws Exception {
        Field field = EduGorillaDatabaseMMA.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        EduGorillaDatabaseMMA instance = (EduGorillaDatabaseMMA) field.get(null);
        if (instance != null) {
            // Closing releases the file, so the next open starts from disk instead of reusing a
            // cached connection.
            instance.close();
        }
        field.set(null, null);
    }

    @Test
    public void versionOneDatabaseMigratesToSixKeepingTheCart() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("EGDatabase");
        // The databases directory may not exist yet in a fresh Robolectric app, and SQLite will
        // not create missing parent folders.
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE l2_details (l2_id INTEGER PRIMARY KEY NOT NULL, l2_name TEXT)");
        v1.execSQL("CREATE TABLE video_course_details (video_course_id INTEGER PRIMARY KEY NOT NULL, video_course_name TEXT,"
                + " video_course_image_url TEXT, l2_id INTEGER NOT NULL,"
                + " FOREIGN KEY (l2_id) REFERENCES l2_details(l2_id) ON DELETE NO ACTION ON UPDATE NO ACTION)");
        v1.execSQL("CREATE TABLE video_details (video_id INTEGER PRIMARY KEY NOT NULL, video_title TEXT, video_start_time REAL NOT NULL,"
                + " video_duration REAL NOT NULL, video_course_id INTEGER NOT NULL, video_thumbnail_url TEXT,"
                + " offline_download_status INTEGER, video_file_size_kb INTEGER, video_uri TEXT,"
                + " FOREIGN KEY (video_course_id) REFERENCES video_course_details(video_course_id) ON DELETE NO ACTION ON UPDATE NO ACTION)");
        v1.execSQL("CREATE TABLE cart_item_details (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, book_id INTEGER,"
                + " pi_pack_id INTEGER, ts_pack_id INTEGER, video_pack_id INTEGER, ebook_pack_id INTEGER)");
        v1.execSQL("INSERT INTO cart_item_details (id, book_id) VALUES (7, 5)");
        // Stamping version 1 makes Room run its migrations from 1 on the next open.
        v1.setVersion(1);
        v1.close();

        // Row id 7 was inserted with book_id 5, so reading book item 7 after the migration must
        // still give 5.
        assertEquals(Integer.valueOf(5), EduGorillaDatabase.getDBInstance(context).dao().getCartItemById("book", 7));
        assertEquals(6, EduGorillaDatabaseMMA.getDBInstance(context).getOpenHelper().getReadableDatabase().getVersion());
    }
}
