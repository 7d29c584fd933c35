package id.co.alrozo.core.core_data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import app.db.l_2;
import app.db.m_2;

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

import va0.o_2;

public final class RoomDB_Impl extends RoomDB {
    public volatile CacheDaoImpl cacheDao;
    public volatile GeneralDaoImpl generalDao;
    public volatile PrivateDaoImpl privateDao;

    @NonNull
    @Override
    public final InvalidationTracker d() {
        // The tables listed here must match the names created below, or writes to them will not
        // reach observers.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2,
                "CacheEntity",
                "GeneralEntity",
                "PrivateEntity");
    }

    @NonNull
    @Override
    public final f3.c_2 e(@NonNull b3.d_2 databaseConfiguration) {
        m_2 openCallback = new m_2(databaseConfiguration, new m_2.a_2(1) {
            @Override
            public final void a(@NonNull g3.c_2 supportSQLiteDatabase) {
                // All three tables share one shape: a non-null TEXT key as primary key and
                // non-null TEXT data.
                supportSQLiteDatabase.p("CREATE TABLE IF NOT EXISTS `CacheEntity` (`key` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`key`))");
                supportSQLiteDatabase.p("CREATE TABLE IF NOT EXISTS `GeneralEntity` (`key` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`key`))");
                supportSQLiteDatabase.p("CREATE TABLE IF NOT EXISTS `PrivateEntity` (`key` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`key`))");
                supportSQLiteDatabase.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema hash. It must equal the first hash passed with this
                // callback, so change both together when the schema changes.
                supportSQLiteDatabase.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef3f24e03666aca72f8ea9dc3cf61ee4')");
            }

            @Override
            public final void b(@NonNull g3.c_2 supportSQLiteDatabase) {
                // Only the three entity tables are dropped. room_master_table is left in place.
                supportSQLiteDatabase.p("DROP TABLE IF EXISTS `CacheEntity`");
                supportSQLiteDatabase.p("DROP TABLE IF EXISTS `GeneralEntity`");
                supportSQLiteDatabase.p("DROP TABLE IF EXISTS `PrivateEntity`");
                List list = RoomDB_Impl.this.g;
                if (list != null) {
                    for (l_2.b_2 callback : (List<l_2.b_2>) list) {
                        // getClass() here only throws on a null entry. No callback method is
                        // invoked.
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void c(@NonNull g3.c_2 supportDatabase) {
                List list = RoomDB_Impl.this.g;
                if (list != null) {
                    for (l_2.b_2 callback : (List<l_2.b_2>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void d(@NonNull g3.c_2 supportDatabase) {
                // Field a is assigned first, then l runs, then each callback receives the same
                // database.
                RoomDB_Impl.this.a = supportDatabase;
                RoomDB_Impl.this.l(supportDatabase);
                List list = RoomDB_Impl.this.g;
                if (list != null) {
                    for (l_2.b_2 callback : (List<l_2.b_2>) list) {
                        callback.a(supportDatabase);
                    }
                }
            }

            @Override
            public final void f(@NonNull g3.c_2 supportDatabase) {
                d3.b_2.a(supportDatabase);
            }

            @Override
            @NonNull
            public final m_2.b_2 g(@NonNull g3.c_2 supportDatabase) {
                // Expected columns: key with primary-key position 1, and data outside the key. The
                // empty sets mean no foreign keys or indices are expected.
                HashMap hashMap = new HashMap(2);
                hashMap.put("key", new d3.c_2.a_2("key", "TEXT", true, 1, null, 1));
                hashMap.put("data", new d3.c_2.a_2("data", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                d3.c_2 tableInfo = new d3.c_2("CacheEntity", hashMap, hashSet, hashSet2);
                d3.c_2 read = d3.c_2.a(supportDatabase, "CacheEntity");
                // Tables are checked in order, and the first mismatch returns failure with
                // expected and found text. Later tables are not checked.
                if (!tableInfo.equals(read)) {
                    return new m_2.b_2("CacheEntity(id.co.alrozo.core.core_data.db.entities.CacheEntity).\n Expected:\n" + tableInfo + "\n" + " Found:\n" + read, false);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("key", new d3.c_2.a_2("key", "TEXT", true, 1, null, 1));
                hashMap2.put("data", new d3.c_2.a_2("data", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                d3.c_2 tableInfo2 = new d3.c_2("GeneralEntity", hashMap2, hashSet3, hashSet4);
                d3.c_2 read2 = d3.c_2.a(supportDatabase, "GeneralEntity");
                if (!tableInfo2.equals(read2)) {
                    return new m_2.b_2("GeneralEntity(id.co.alrozo.core.core_data.db.entities.GeneralEntity).\n Expected:\n" + tableInfo2 + "\n" + " Found:\n" + read2, false);
                }
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("key", new d3.c_2.a_2("key", "TEXT", true, 1, null, 1));
                hashMap3.put("data", new d3.c_2.a_2("data", "TEXT", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                d3.c_2 tableInfo3 = new d3.c_2("PrivateEntity", hashMap3, hashSet5, hashSet6);
                d3.c_2 read3 = d3.c_2.a(supportDatabase, "PrivateEntity");
                if (!tableInfo3.equals(read3)) {
                    return new m_2.b_2("PrivateEntity(id.co.alrozo.core.core_data.db.entities.PrivateEntity).\n Expected:\n" + tableInfo3 + "\n" + " Found:\n" + read3, false);
                }
                // A null message with true is returned only when all three tables match.
                return new m_2.b_2(null, true);
            }

            @Override
            public final void e() {
            }
        }, "ef3f24e03666aca72f8ea9dc3cf61ee4", "a4f207bcbe05b234a0be4c6f882b31e1");
        Context context = databaseConfiguration.a;
        o_2.g(context, "context");
        String name = databaseConfiguration.b;
        f3.c_2.b_2 configuration = new f3.c_2.b_2(context, name, openCallback, false);
        return databaseConfiguration.c.a(configuration);
    }

    @NonNull
    @Override
    public final List f(@NonNull LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @NonNull
    @Override
    public final Set<Class<Object>> h() {
        return new HashSet();
    }

    @NonNull
    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        // Each of the three store types maps to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(DraftImageStore.class, Collections.emptyList());
        hashMap.put(DraftVideoStore.class, Collections.emptyList());
        hashMap.put(DraftDocumentStore.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked lazy creation. The volatile read skips the lock once set, and the recheck
     * under the lock ensures racing threads share one instance.
     */
    @Override
    public final DraftImageStore alertDao() {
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

    /**
     * Same double-checked pattern; returns the single GeneralDaoImpl.
     */
    @Override
    public final DraftVideoStore orderDao() {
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

    /**
     * Same double-checked pattern; returns the single PrivateDaoImpl.
     */
    @Override
    public final DraftDocumentStore priceDao() {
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
