/*
 * Room implementation of TEDatabase. It creates each DAO lazily and once, sets up the open helper
 * with TEDatabaseOpenCallback at schema version 3, and can wipe all three tables. It also exposes
 * a few RoomDatabase protected members to the open callback in the same package.
 */
package com.selvitra.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selvitra.database.dao.AccessLogDao;
import com.selvitra.database.dao.AccessLogDaoImpl;
import com.selvitra.database.dao.ContentDao;
import com.selvitra.database.dao.ContentDaoImpl;
import com.selvitra.database.dao.NoteDao;
import com.selvitra.database.dao.NoteDaoImpl;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TEDatabase_Impl extends TEDatabase {

    // Volatile makes the double-checked creation below publish a fully built DAO to other threads.
    private volatile ContentDao _contentDao;

    private volatile NoteDao _noteDao;

    private volatile AccessLogDao _accessLogDao;

    @Override
    public AccessLogDao accessLogDao() {
        // The fast path skips locking once the DAO exists. The second null check inside the lock
        // keeps two racing threads from each building one.
        if (_accessLogDao != null) {
            return _accessLogDao;
        } else {
            synchronized (this) {
                if (_accessLogDao == null) {
                    _accessLogDao = new AccessLogDaoImpl(this);
                }
            }

        }
        return _accessLogDao;
    }

    @Override
    public ContentDao contentDao() {
        if (_contentDao != null) {
            return _contentDao;
        } else {
            synchronized (this) {
                if (_contentDao == null) {
                    _contentDao = new ContentDaoImpl(this);
                }
            }

        }
        return _contentDao;
    }

    @Override
    public NoteDao notesDao() {
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized (this) {
                if (_noteDao == null) {
                    _noteDao = new NoteDaoImpl(this);
                }
            }

        }
        return _noteDao;
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Below API 21 foreign keys cannot be deferred, so they are switched off instead and the
        // tables can be emptied in any order.
        boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            // The three deletes run in one transaction, so they either all apply or none do.
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Postpones foreign key checks until commit, so emptying content_table before
                // notes_table can't fail partway through.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            _db.execSQL("DELETE FROM `content_table`");
            _db.execSQL("DELETE FROM `notes_table`");
            _db.execSQL("DELETE FROM `access_log_table`");
            super.setTransactionSuccessful();
        } finally {
            // Inside finally, so the transaction always ends. It rolls back if
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // Copies the write-ahead log back into the main file before compacting. The cursor is
            // closed right away because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while any outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only changes to these three tables notify observers.
        return new InvalidationTracker(this, "content_table", "notes_table", "access_log_table");
    }


    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is the end version of MIGRATION_2_3. The first hash is the same string that
        // createAllTables stores in room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                new TEDatabaseOpenCallback(this, 3), "b6071bdb0a19d052a8c1c293a22314f8", "e146a51f6dd53050bf294f6a26a92412");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // The open callback is a separate class, so it reaches RoomDatabase's protected state through these.
    List<RoomDatabase.Callback> getCallbacks() {
        return mCallbacks;
    }

    // Called first in onOpen, so mDatabase is set before the callbacks run.
    void setOpenDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    // Called from onOpen after foreign keys are enabled, with the same connection.
    void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }


}
