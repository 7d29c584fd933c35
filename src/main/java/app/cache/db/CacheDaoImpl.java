package app.cache.db;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.cache.CacheEntity;

import app.db.l_2;
import app.db.n_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CacheDaoImpl  implements DraftImageStore


{
    public final l_2 __db;
    public final CacheInsertAdapter __insertionAdapterOfCacheEntity;
    public final CacheDeleteAdapter __deletionAdapter;
    
    
    public CacheDaoImpl( @NonNull l_2 __db)
    {
        super();
        this.__db = __db;
        this.__insertionAdapterOfCacheEntity=new CacheInsertAdapter(__db);
        this.__deletionAdapter=new CacheDeleteAdapter(__db);
    }
    /**
     * Runs the DELETE statement for the given key. No row is written.
     */
    @Override
    public final Object saveDraft(final  String key,final  kotlin.coroutines.Continuation<? super Unit> $continuation)
    {
        
        return app.util.SharedHelpers.executeOnIo(__db,new Callable<Unit>()
        {
            @Override
             public Unit call()
            {
                 f3.f_2 statement=__deletionAdapter.a();
                 int argIndex=1;
                // A null key takes the l0 branch instead of q, for the single placeholder at index
                // 1.
                if(key==null){
                    statement.l0(argIndex);
                }else{
                    statement.q(argIndex,key);
                }
                // With nested finally blocks, k() runs even if t() or n() throws, and c() always
                // gets the statement back afterwards.
                try{
                    __db.c();
                    try{
                        statement.t();
                        __db.n();
                        return Unit.INSTANCE;
                    }finally{
                        __db.k();
                    }
                }finally{
                    __deletionAdapter.c(statement);
                }
               
            }
        },$continuation);
    }
    /**
     * Returns null when no row matches. Columns are read by position, so they must stay in SELECT
     * order.
     */
    @Override
    public final CacheEntity getDraft(final  String key)
    {
        final  String _sql="SELECT `key`, data from CacheEntity WHERE `key` = ?";
         n_2 query=n_2.c(1,_sql);
        query.q(1,key);
        __db.b();
         CacheEntity result=null;
          Cursor cursor=d3.b_2.b(__db,query);
        // The cursor and query are released even if reading the row throws.
        try{
            if(cursor.moveToFirst()){
                 String entityKey=cursor.isNull(0) ? null : cursor.getString(0);
                 String data=cursor.isNull(1) ? null : cursor.getString(1);
                result=new CacheEntity(entityKey,data);
            }
        }finally{
            cursor.close();
            query.d();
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
                __db.c();
                try{
                    // e(entity) sits between c() and n(), so n() is reached only if it returns
                    // without throwing.
                    __insertionAdapterOfCacheEntity.e(entity);
                    __db.n();
                    return Unit.INSTANCE;
                }finally{
                    __db.k();
                }
               
            }
        },($continuation));
    }
    
}
