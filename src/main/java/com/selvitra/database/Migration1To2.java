/*
 * Schema step from version 1 to 2 that adds an allow_share column to content_table.
 */
package com.selvitra.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration {
    Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite needs a default when adding a NOT NULL column, so existing rows get 0.
        db.execSQL("ALTER TABLE content_table ADD COLUMN allow_share INTEGER NOT NULL DEFAULT 0");
    }
}
