/*
 * Schema step from version 2 to 3 that creates access_log_table.
 */
package com.selvitra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration2To3 extends Migration {
    Migration2To3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets the step run without error if the table is already there. The columns
        // must match what validateMigration expects for access_log_table.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'access_log_table' (`id` INTEGER  NOT NULL, `content_id` TEXT, `access_duration` TEXT," +
                "`content_type` INTEGER NOT NULL," +
                "`synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
