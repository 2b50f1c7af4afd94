/*
 * Room database entry point. It hands out the three DAOs and keeps one process-wide instance that
 * opens the "app_db" file.
 */
package com.selvitra.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.selvitra.database.dao.AccessLogDao;
import com.selvitra.database.dao.ContentDao;
import com.selvitra.database.dao.NoteDao;

public abstract class TEDatabase extends RoomDatabase {

    private static TEDatabase instance;
    public abstract ContentDao contentDao();

    public abstract NoteDao notesDao();

    public abstract AccessLogDao accessLogDao();

    /**
     * Synchronized, so concurrent first calls build only one database. Using the application
     * context means the singleton never holds on to an Activity.
     */
    public static synchronized TEDatabase getInstance(Context context) {
        if (instance == null) {
            Builder<TEDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                    TEDatabase.class, "app_db");

            // Together these chain 1→2→3, so a database at either older version can reach 3.
            builder.addMigrations(MIGRATION_1_2);
            builder.addMigrations(MIGRATION_2_3);

            instance = builder.build();
        }
        return instance;
    }



    static final Migration MIGRATION_1_2 = new Migration1To2(1, 2);

    static final Migration MIGRATION_2_3 = new Migration2To3(2, 3);

}
