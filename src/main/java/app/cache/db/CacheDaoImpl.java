/*
 * Deletes and reads rows of the CacheEntity table and writes whole entities to it through a Room
 * database, for the DraftImageStore interface. saveDraft deletes the row matching a key and
 * updateDraft writes an entity. Both hand a Callable and the coroutine continuation to
 * app.util.SharedHelpers.executeOnIo, while getDraft queries synchronously on the calling thread.
 * The constructor builds both adapters once against the same database. Each write reuses the
 * adapter's compiled statement through acquire/release or insert.
 */
package app.cache.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CacheEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CacheDaoImpl  implements DraftImageStore


{
    /**
     * Shared by all three methods; the adapters are built on this same instance, so their
     * statements run on it.
     */
    public final RoomDatabase __db;
    public final CacheInsertAdapter __insertionAdapterOfCacheEntity;
    public final CacheDeleteAdapter __deletionAdapter;
    
    
    public CacheDaoImpl( @NonNull RoomDatabase __db)
    {
        super();
        this.__db = __db;
        this.__insertionAdapterOfCacheEntity=new CacheInsertAdapter(__db);
        this.__deletionAdapter=new CacheDeleteAdapter(__db);
    }
    @Override
    public final Object saveDraft(final  String key,final  kotlin.coroutines.Continuation<? super Unit> $continuation)
    {
        
        return app.util.SharedHelpers.executeOnIo(__db,new Callable<Unit>()
        {
            @Override
             public Unit call()
            {
                 // acquire() lends out the adapter's compiled DELETE statement, reusing it when no
                 // other caller holds it, which is why the outer finally must release it.
                 SupportSQLiteStatement statement=__deletionAdapter.acquire();
                 int argIndex=1;
                // A null key takes the bindNull branch instead of bindString, for the single
                // placeholder at index 1.
                if(key==null){
                    statement.bindNull(argIndex);
                }else{
                    statement.bindString(argIndex,key);
                }
                // With nested finally blocks, endTransaction() runs even if executeUpdateDelete()
                // or setTransactionSuccessful() throws, and release() always gets the statement
                // back afterwards.
                try{
                    __db.beginTransaction();
                    try{
                        // Removes every row whose key equals the bound value; zero matches is not
                        // an error and the call still returns Unit.
                        statement.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }finally{
                        __db.endTransaction();
                    }
                }finally{
                    __deletionAdapter.release(statement);
                }
               
            }
        },$continuation);
    }
    @Override
    public final CacheEntity getDraft(final  String key)
    {
        // Only the first result row is read, so if several rows shared a key just one would come
        // back.
        final  String _sql="SELECT `key`, data from CacheEntity WHERE `key` = ?";
         RoomSQLiteQuery query=RoomSQLiteQuery.acquire(_sql,1);
        query.bindString(1,key);
        // Room throws here if the caller is inside a suspending transaction, because this read
        // runs synchronously.
        __db.assertNotSuspendingTransaction();
         CacheEntity result=null;
          // false skips copying the cursor into memory, and null passes no cancellation signal.
          Cursor cursor=DBUtil.query(__db,query,false,null);
        try{
            // An empty result leaves result null, so a missing key yields null; column 0 is key
            // and 1 is data, in SELECT order, and a NULL column becomes a null field.
            if(cursor.moveToFirst()){
                 String entityKey=cursor.isNull(0) ? null : cursor.getString(0);
                 String data=cursor.isNull(1) ? null : cursor.getString(1);
                result=new CacheEntity(entityKey,data);
            }
        }finally{
            cursor.close();
            // release() returns the query object to Room's shared pool, so it must not be used
            // after this point.
            query.release();
        }
        return result;
    }
    @Override
    public final Object updateDraft(final CacheEntity entity,final kotlin.coroutines.Continuation<? super Unit> $continuation)
    {
        return app.util.SharedHelpers.executeOnIo(__db,new Callable<Unit>()
        {
            @Override
            public Unit call()
            {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the write back.
                __db.beginTransaction();
                try{
                    // insert(entity) sits between beginTransaction() and
                    // setTransactionSuccessful(), so setTransactionSuccessful() is reached only if
                    // it returns without throwing.
                    __insertionAdapterOfCacheEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }finally{
                    __db.endTransaction();
                }
               
            }
        },($continuation));
    }
    
}
