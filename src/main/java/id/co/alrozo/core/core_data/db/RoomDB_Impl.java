/*
 * Room database implementation with three key/data string tables: CacheEntity, GeneralEntity and
 * PrivateEntity. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates those tables at schema version 1. The invalidation tracker watches the same three
 * tables. Each DAO accessor lazily builds one implementation per database instance with
 * double-checked locking on a volatile field. clearAllTables empties the tables and then compacts
 * the file.
 */
package id.co.alrozo.core.core_data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.db.CacheDaoImpl;
import app.cache.db.DraftDocumentStore;
import app.cache.db.DraftImageStore;
import app.cache.db.DraftVideoStore;
import app.cache.db.GeneralDaoImpl;
import app.cache.db.PrivateDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class RoomDB_Impl extends RoomDB {
    /**
     * Each DAO field stays null until its accessor first runs. It is volatile so the unlocked
     * fast-path read sees a fully constructed instance.
     */
    public volatile CacheDaoImpl cacheDao;
    public volatile GeneralDaoImpl generalDao;
    public volatile PrivateDaoImpl privateDao;

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views. Only the three named
        // tables produce change notifications.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2,
                "CacheEntity",
                "GeneralEntity",
                "PrivateEntity");
    }

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to Delegate is the schema version this helper opens and creates.
        RoomOpenHelper openCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every table has the same shape: a non-null TEXT key as primary key and a
                // non-null TEXT data column. Inserting an existing key therefore conflicts instead
                // of adding a second row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CacheEntity` (`key` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`key`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `GeneralEntity` (`key` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`key`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PrivateEntity` (`key` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`key`))");
                // Room's master table stores the identity hash under row id 42. The value must
                // equal the identity hash passed to RoomOpenHelper, which compares the two when
                // the database opens.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef3f24e03666aca72f8ea9dc3cf61ee4')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CacheEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `GeneralEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PrivateEntity`");
                List list = RoomDB_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase supportDatabase) {
                List list = RoomDB_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase supportDatabase) {
                // mDatabase is set before the invalidation tracker is initialized, and both happen
                // before user callbacks run. Callbacks that query on open then use this connection
                // with tracking already in place.
                RoomDB_Impl.this.mDatabase = supportDatabase;
                RoomDB_Impl.this.internalInitInvalidationTracker(supportDatabase);
                List list = RoomDB_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(supportDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase supportDatabase) {
                // Removes FTS sync triggers before a migration so the migration can change tables
                // freely.
                DBUtil.dropFtsSyncTriggers(supportDatabase);
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportDatabase) {
                // Builds the expected schema for each table in turn and compares it with what
                // TableInfo.read finds on disk. The first mismatch returns false with an
                // Expected/Found description. The later tables are checked only if the earlier
                // ones match.
                HashMap hashMap = new HashMap(2);
                // For the key column, the Column arguments mean: TEXT affinity, not null,
                // primary-key position 1, no default value, created from the entity definition.
                // The data column differs only by primary-key position 0, meaning it is not part
                // of the key.
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("CacheEntity", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportDatabase, "CacheEntity");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "CacheEntity(id.co.alrozo.core.core_data.db.entities.CacheEntity).\n Expected:\n" + tableInfo + "\n" + " Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap2.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("GeneralEntity", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(supportDatabase, "GeneralEntity");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "GeneralEntity(id.co.alrozo.core.core_data.db.entities.GeneralEntity).\n Expected:\n" + tableInfo2 + "\n" + " Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap3.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("PrivateEntity", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(supportDatabase, "PrivateEntity");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "PrivateEntity(id.co.alrozo.core.core_data.db.entities.PrivateEntity).\n Expected:\n" + tableInfo3 + "\n" + " Found:\n" + read3);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase supportDatabase) {
            }
        }, "ef3f24e03666aca72f8ea9dc3cf61ee4", "a4f207bcbe05b234a0be4c6f882b31e1");
        // Fails fast if the configuration carries no context. The open-helper factory configured
        // on the database then builds the real helper around the callback above.
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String name = databaseConfiguration.name;
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openCallback, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so both migration hooks return empty collections.
        return new ArrayList();
    }

    @NonNull
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @NonNull
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists each DAO interface with an empty converter list, meaning none of them needs a type
        // converter.
        HashMap hashMap = new HashMap();
        hashMap.put(DraftImageStore.class, Collections.emptyList());
        hashMap.put(DraftVideoStore.class, Collections.emptyList());
        hashMap.put(DraftDocumentStore.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Empties the three tables in one transaction (DatabaseCleaner calls it on logout).
     */
    @Override
    public final void clearAllTables() {
        // Room forbids this on the main thread, so the call throws there instead of blocking the
        // UI.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `CacheEntity`");
            db.execSQL("DELETE FROM `GeneralEntity`");
            db.execSQL("DELETE FROM `PrivateEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends before the checkpoint and VACUUM because SQLite rejects VACUUM
            // inside a transaction. The inTransaction check skips VACUUM when an outer transaction
            // is still open. The full WAL checkpoint first writes the deletions into the main file
            // so VACUUM can shrink it.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final DraftImageStore alertDao() {
        // Returns cacheDao typed as DraftImageStore. After the first call the volatile read
        // returns without locking. The synchronized block rechecks the field so two racing first
        // calls still create only one CacheDaoImpl.
        CacheDaoImpl cacheDaoImpl;
        if (this.cacheDao != null) {
            return this.cacheDao;
        }
        synchronized (this) {
            if (this.cacheDao == null) {
                this.cacheDao = new CacheDaoImpl(this);
            }
            cacheDaoImpl = this.cacheDao;
        }
        return cacheDaoImpl;
    }

    @Override
    public final DraftVideoStore orderDao() {
        // Same double-checked pattern as alertDao: one GeneralDaoImpl per database, returned as
        // DraftVideoStore.
        GeneralDaoImpl generalDaoImpl;
        if (this.generalDao != null) {
            return this.generalDao;
        }
        synchronized (this) {
            if (this.generalDao == null) {
                this.generalDao = new GeneralDaoImpl(this);
            }
            generalDaoImpl = this.generalDao;
        }
        return generalDaoImpl;
    }

    @Override
    public final DraftDocumentStore priceDao() {
        // Same double-checked pattern: one PrivateDaoImpl per database, returned as
        // DraftDocumentStore.
        PrivateDaoImpl privateDaoImpl;
        if (this.privateDao != null) {
            return this.privateDao;
        }
        synchronized (this) {
            if (this.privateDao == null) {
                this.privateDao = new PrivateDaoImpl(this);
            }
            privateDaoImpl = this.privateDao;
        }
        return privateDaoImpl;
    }
}
