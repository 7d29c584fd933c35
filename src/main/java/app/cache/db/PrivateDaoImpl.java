/*
 * Deletes and reads rows of the PrivateEntity table and writes whole entities to it through a Room
 * database, for the DraftDocumentStore interface. saveDraft removes the row matching a key and
 * updateDraft writes an entity. Both give a Callable and the coroutine continuation to
 * app.util.SharedHelpers.executeOnIo, while getDraft queries synchronously on the caller's thread.
 * The constructor creates both adapters once on the same database. Each write reuses the adapter's
 * compiled statement through acquire/release or insert.
 */
package app.cache.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.PrivateEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final  class PrivateDaoImpl
    implements DraftDocumentStore
{
    /**
     * Shared by all three methods; both adapters are built on this same instance, so their
     * statements execute on it.
     */
    public final RoomDatabase __db;
    public final PrivateInsertAdapter __insertionAdapterOfPrivateEntity;
    public final PrivateDeleteAdapter __deletionAdapter;
    public PrivateDaoImpl( @NonNull RoomDatabase __db)
    {
        super();
        this.__db = __db;
        this.__insertionAdapterOfPrivateEntity=new PrivateInsertAdapter(__db);
        this.__deletionAdapter=new PrivateDeleteAdapter(__db);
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
                 // other caller holds it, so the outer finally must hand it back.
                 SupportSQLiteStatement acquire=__deletionAdapter.acquire();
                 int ie=1;
                // A null key takes the bindNull branch instead of bindString, for the single
                // placeholder at index 1.
                if(key==null){
                    acquire.bindNull(ie);
                }else{
                    acquire.bindString(ie,key);
                }
                // With nested finally blocks, endTransaction() runs even if executeUpdateDelete()
                // or setTransactionSuccessful() throws, and release() always gets the statement
                // back afterwards.
                try{
                    __db.beginTransaction();
                    try{
                        // Deletes every row whose key equals the bound value; zero matches changes
                        // nothing and Unit is still returned.
                        acquire.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                         Unit a=Unit.INSTANCE;
                        return a;
                    }finally{
                        __db.endTransaction();
                    }
                }finally{
                    __deletionAdapter.release(acquire);
                }
               
            }
        },$continuation);
    }
    @Override
    public final PrivateEntity getDraft(final  String key)
    {
        // Only the first row is read, so if several rows shared one key just one would be
        // returned.
        final  String cwm="SELECT `key`, data from PrivateEntity WHERE `key` = ?";
         RoomSQLiteQuery holder=RoomSQLiteQuery.acquire(cwm,1);
        holder.bindString(1,key);
        // Room throws here if called inside a suspending transaction, because this read runs
        // synchronously.
        __db.assertNotSuspendingTransaction();
         PrivateEntity draft=null;
          // false skips copying the cursor into memory, and null passes no cancellation signal.
          Cursor eg=DBUtil.query(__db,holder,false,null);
        try{
            // No matching row leaves draft null; column 0 is key and 1 is data in SELECT order,
            // and a NULL column becomes a null field.
            if(eg.moveToFirst()){
                 String field=eg.isNull(0) ? null : eg.getString(0);
                 String data=eg.isNull(1) ? null : eg.getString(1);
                draft=new PrivateEntity(field,data);
            }
        }finally{
            eg.close();
            // release() returns the query object to Room's shared pool, so it is not used after
            // this.
            holder.release();
        }
        return draft;
    }
    @Override
    public final Object updateDraft(final PrivateEntity entity,final kotlin.coroutines.Continuation<? super Unit> $continuation)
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
                    __insertionAdapterOfPrivateEntity.insert(entity);
                    __db.setTransactionSuccessful();
                     Unit apply=Unit.INSTANCE;
                    return apply;
                }finally{
                    __db.endTransaction();
                }
               
            }
        },($continuation));
    }
    
}
