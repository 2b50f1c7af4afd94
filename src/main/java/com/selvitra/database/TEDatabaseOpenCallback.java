/*
 * Room open delegate for this database. It builds the full schema on a new file, drops the data
 * tables on request, and on every open turns on foreign keys and runs the registered callbacks.
 * After migrations run, it checks the live schema table by table against the expected columns,
 * foreign keys and indices, and throws if they differ. It reaches the database's protected state
 * only through the package-private helpers on TEDatabase_Impl.
 */
package com.selvitra.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class TEDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Used to reach the callback list, the open database slot and the invalidation tracker, which
     * RoomDatabase otherwise keeps protected.
     */
    private final TEDatabase_Impl database;

    /**
     * TEDatabase_Impl passes 3, the version the schema below describes.
     */
    TEDatabaseOpenCallback(TEDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is brand new. This schema must equal what migrations 1→2→3
        // produce, since validateMigration checks upgraded databases against the same shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_table` (`_id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `completion_percentage` TEXT, `created` TEXT, `created_by` TEXT, `like` INTEGER NOT NULL, `like_text` TEXT, `base_path` TEXT, `end_date` TEXT, `content_type_id` TEXT, `content_path` TEXT, `start_date` TEXT, `content_parent` INTEGER NOT NULL, `trainin_name` TEXT, `module_id` TEXT, `module_name` TEXT, `trainingId` TEXT, `timeMillis` INTEGER NOT NULL, `fileSize` TEXT, `durationOrCount` TEXT, `downloadId` INTEGER NOT NULL, `downloadStatus` TEXT, `downloadStatusCode` INTEGER NOT NULL, `allow_share` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // ON DELETE CASCADE removes a content row's notes along with it, but only while
        // foreign_keys is on, which onOpen sets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes_table` (`_id` TEXT NOT NULL, `content_path` TEXT, `content_id` TEXT, `downloadId` INTEGER NOT NULL, `downloadStatus` TEXT, `downloadStatusCode` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`content_id`) REFERENCES `content_table`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_log_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` TEXT, `access_duration` TEXT, `content_type` INTEGER NOT NULL, `synced` INTEGER NOT NULL)");
        // Room's bookkeeping table. It holds the identity hash that Room compares on open to tell
        // whether the schema matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE keeps a single row. The hash string is the
        // same one passed to RoomOpenHelper in TEDatabase_Impl.createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b6071bdb0a19d052a8c1c293a22314f8\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `content_table`");
        _db.execSQL("DROP TABLE IF EXISTS `notes_table`");
        _db.execSQL("DROP TABLE IF EXISTS `access_log_table`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file. The null check covers the case where the
        // callback list was never set up.
        if (database.getCallbacks() != null) {
            int _size = database.getCallbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                database.getCallbacks().get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection first, so callbacks and DAOs that run next see an open database.
        database.setOpenDatabase(_db);
        // SQLite leaves foreign keys off on each new connection, so this is set on every open.
        // Without it, the notes_table cascade would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Lets Room track changes to the three tables named in createInvalidationTracker.
        database.initInvalidationTracker(_db);
        if (database.getCallbacks() != null) {
            int _size = database.getCallbacks().size();
            for (int _i = 0; _i < _size;
                    _i++) {
                database.getCallbacks().get(_i).onOpen(_db);
            }
        }
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity of 25 equals the number of content_table columns added below.
        final HashMap<String, TableInfo.Column> _columnsContentEntity = new HashMap<String, TableInfo.Column>(25);
        // Arguments are name, type, notNull and primary-key position. Here _id is key column 1,
        // and a 0 marks a column that is not part of the key.
        _columnsContentEntity.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsContentEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsContentEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsContentEntity.put("completion_percentage", new TableInfo.Column("completion_percentage", "TEXT", false, 0));
        _columnsContentEntity.put("created", new TableInfo.Column("created", "TEXT", false, 0));
        _columnsContentEntity.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0));
        _columnsContentEntity.put("like", new TableInfo.Column("like", "INTEGER", true, 0));
        _columnsContentEntity.put("like_text", new TableInfo.Column("like_text", "TEXT", false, 0));
        _columnsContentEntity.put("base_path", new TableInfo.Column("base_path", "TEXT", false, 0));
        _columnsContentEntity.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsContentEntity.put("content_type_id", new TableInfo.Column("content_type_id", "TEXT", false, 0));
        _columnsContentEntity.put("content_path", new TableInfo.Column("content_path", "TEXT", false, 0));
        _columnsContentEntity.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsContentEntity.put("content_parent", new TableInfo.Column("content_parent", "INTEGER", true, 0));
        _columnsContentEntity.put("trainin_name", new TableInfo.Column("trainin_name", "TEXT", false, 0));
        _columnsContentEntity.put("module_id", new TableInfo.Column("module_id", "TEXT", false, 0));
        _columnsContentEntity.put("module_name", new TableInfo.Column("module_name", "TEXT", false, 0));
        _columnsContentEntity.put("trainingId", new TableInfo.Column("trainingId", "TEXT", false, 0));
        _columnsContentEntity.put("timeMillis", new TableInfo.Column("timeMillis", "INTEGER", true, 0));
        _columnsContentEntity.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0));
        _columnsContentEntity.put("durationOrCount", new TableInfo.Column("durationOrCount", "TEXT", false, 0));
        _columnsContentEntity.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsContentEntity.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", false, 0));
        _columnsContentEntity.put("downloadStatusCode", new TableInfo.Column("downloadStatusCode", "INTEGER", true, 0));
        // NOT NULL matches the column Migration1To2 adds, so a database upgraded from version 1
        // passes this check.
        _columnsContentEntity.put("allow_share", new TableInfo.Column("allow_share", "INTEGER", true, 0));
        // content_table has no foreign keys or indices, so both sets stay empty, and the live
        // table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentEntity = new TableInfo("content_table", _columnsContentEntity, _foreignKeysContentEntity, _indicesContentEntity);
        // TableInfo.read takes columns, foreign keys and indices from the live database, and
        // equals compares all of them.
        final TableInfo _existingContentEntity = TableInfo.read(_db, "content_table");
        // Fails when the database opens, instead of letting queries break later against a schema
        // that differs.
        if (!_infoContentEntity.equals(_existingContentEntity)) {
            throw new IllegalStateException("Migration didn't properly handle content_table(com.selvitra.database.entity.ContentEntity).\n"
                    + " Expected:\n" + _infoContentEntity + "\n"
                    + " Found:\n" + _existingContentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsNotesEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsNotesEntity.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsNotesEntity.put("content_path", new TableInfo.Column("content_path", "TEXT", false, 0));
        _columnsNotesEntity.put("content_id", new TableInfo.Column("content_id", "TEXT", false, 0));
        _columnsNotesEntity.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsNotesEntity.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", false, 0));
        _columnsNotesEntity.put("downloadStatusCode", new TableInfo.Column("downloadStatusCode", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotesEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, ON DELETE, ON UPDATE, the child column content_id and
        // the parent column _id. They mirror the FOREIGN KEY clause in createAllTables.
        _foreignKeysNotesEntity.add(new TableInfo.ForeignKey("content_table", "CASCADE", "NO ACTION", Arrays.asList("content_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesNotesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotesEntity = new TableInfo("notes_table", _columnsNotesEntity, _foreignKeysNotesEntity, _indicesNotesEntity);
        final TableInfo _existingNotesEntity = TableInfo.read(_db, "notes_table");
        if (!_infoNotesEntity.equals(_existingNotesEntity)) {
            throw new IllegalStateException("Migration didn't properly handle notes_table(com.selvitra.database.entity.NotesEntity).\n"
                    + " Expected:\n" + _infoNotesEntity + "\n"
                    + " Found:\n" + _existingNotesEntity);
        }

        final HashMap<String, TableInfo.Column> _columnsAccessLogEntity = new HashMap<String, TableInfo.Column>(5);
        // TableInfo.read sees columns, keys and indices but not AUTOINCREMENT, so the table made
        // by Migration2To3 and the one made by createAllTables both pass.
        _columnsAccessLogEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAccessLogEntity.put("content_id", new TableInfo.Column("content_id", "TEXT", false, 0));
        _columnsAccessLogEntity.put("access_duration", new TableInfo.Column("access_duration", "TEXT", false, 0));
        _columnsAccessLogEntity.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0));
        _columnsAccessLogEntity.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0));

        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessLogEntity = new TableInfo("access_log_table", _columnsAccessLogEntity, _foreignKeysAccessLogEntity, _indicesAccessLogEntity);

        // Any column that is missing, extra or typed differently makes equals fail here.
        final TableInfo _existingAccessLogEntity = TableInfo.read(_db, "access_log_table");
        if (!_infoAccessLogEntity.equals(_existingAccessLogEntity)) {
            throw new IllegalStateException("Migration didn't properly handle access_log_table(com.selvitra.database.entity.AccessLogEntity).\n"
                    + " Expected:\n" + _infoAccessLogEntity + "\n"
                    + " Found:\n" + _existingAccessLogEntity);
        }
    }
}
