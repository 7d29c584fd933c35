/*
 * Deletes and reads rows of the GeneralEntity table and writes whole entities to it through a Room
 * database, for the DraftVideoStore interface. saveDraft removes the row matching a key and
 * updateDraft writes an entity. Both pass a Callable and the coroutine continuation to
 * app.util.SharedHelpers.executeOnIo, whereas getDraft queries synchronously on the calling
 * thread. Both adapters are built once in the constructor on the same database. Each write reuses
 * its compiled statement via acquire/release or insert.
 */
package app.cache.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.GeneralEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class GeneralDaoImpl implements DraftVideoStore
{
    /**
     * Shared by all three methods; both adapters are constructed on this same instance, so their
     * statements run on it.
     */
    public final RoomDatabase __db;
    public final GeneralInsertAdapter __insertionAdapterOfGeneralEntity;
    public final GeneralDeleteAdapter __deletionAdapter;
    public GeneralDaoImpl( @NonNull RoomDatabase __db)
    {
        super();
        this.__db = __db;
        this.__insertionAdapterOfGeneralEntity=new GeneralInsertAdapter(__db);
        this.__deletionAdapter=new GeneralDeleteAdapter(__db);
    }
    @Override
    public final Object saveDraft(final  String key,final  kotlin.coroutines.Continuation<? super Unit> $continuation)
    {
        return app.util.SharedHelpers.executeOnIo(__db,new Callable<Unit>()
        {
            @Override
            public  Unit call()
            {
                 // acquire() lends out the adapter's compiled DELETE statement, reusing it when it
                 // is not already held, so the outer finally must release it.
                 SupportSQLiteStatement statement=__deletionAdapter.acquire();
                 int local=1;
                 String mac=key;
                // A null key takes the bindNull branch instead of bindString, for the single
                // placeholder at index 1.
                if(mac==null){
                    statement.bindNull(local);
                }else{
                    statement.bindString(local,mac);
                }
                // With nested finally blocks, endTransaction() runs even if executeUpdateDelete()
                // or setTransactionSuccessful() throws, and release() always gets the statement
                // back afterwards.
                try{
                    __db.beginTransaction();
                    try{
                        // Deletes every row whose key equals the bound value; if none match,
                        // nothing changes and Unit is still returned.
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
    public final GeneralEntity getDraft(final  String key)
    {
        // Only the first row is read, so if several rows shared a key just one would be returned.
        final  String kl="SELECT `key`, data from GeneralEntity WHERE `key` = ?";
         RoomSQLiteQuery query=RoomSQLiteQuery.acquire(kl,1);
        query.bindString(1,key);
        // Room throws here when called inside a suspending transaction, since this read is
        // synchronous.
        __db.assertNotSuspendingTransaction();
         GeneralEntity result=null;
          // false skips copying the cursor into memory, and null passes no cancellation signal.
          Cursor cursor=DBUtil.query(__db,query,false,null);
        try{
            // With no matching row result stays null; column 0 is key and 1 is data in SELECT
            // order, and a NULL column maps to a null field.
            if(cursor.moveToFirst()){
                 String entityKey=cursor.isNull(0) ? null : cursor.getString(0);
                 String data=cursor.isNull(1) ? null : cursor.getString(1);
                result=new GeneralEntity(entityKey,data);
            }
        }finally{
            cursor.close();
            // release() returns the query object to Room's shared pool, so it is not touched after
            // this.
            query.release();
        }
        return result;
    }
    @Override
    public final Object updateDraft(final GeneralEntity entity,final kotlin.coroutines.Continuation<? super Unit> $continuation)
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
                    __insertionAdapterOfGeneralEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }finally{
                    __db.endTransaction();
                }
               
            }
        },($continuation));
    }
    
}
