package app.cache.db;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.cache.PrivateEntity;

import app.db.l_2;
import app.db.n_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final  class PrivateDaoImpl
    implements DraftDocumentStore
{
    public final l_2 __db;
    public final PrivateInsertAdapter __insertionAdapterOfPrivateEntity;
    public final PrivateDeleteAdapter __deletionAdapter;
    public PrivateDaoImpl( @NonNull l_2 __db)
    {
        super();
        this.__db = __db;
        this.__insertionAdapterOfPrivateEntity=new PrivateInsertAdapter(__db);
        this.__deletionAdapter=new PrivateDeleteAdapter(__db);
    }
     /**
      * Runs the DELETE statement for the given key. Nothing is inserted.
      */
     @Override
    public final Object saveDraft(final  String key,final  kotlin.coroutines.Continuation<? super Unit> $continuation)
    {
        return app.util.SharedHelpers.executeOnIo(__db,new Callable<Unit>()
        {
            @Override
            public Unit call()
            {
                 f3.f_2 acquire=__deletionAdapter.a();
                 int ie=1;
                // A null key takes the l0 branch instead of q, for the single placeholder at index
                // 1.
                if(key==null){
                    acquire.l0(ie);
                }else{
                    acquire.q(ie,key);
                }
                // With nested finally blocks, k() runs even if t() or n() throws, and c() always
                // gets the statement back afterwards.
                try{
                    __db.c();
                    try{
                        acquire.t();
                        __db.n();
                         Unit a=Unit.INSTANCE;
                        return a;
                    }finally{
                        __db.k();
                    }
                }finally{
                    __deletionAdapter.c(acquire);
                }
               
            }
        },$continuation);
    }
    /**
     * Returns null when no row matches. Columns are read by position, so they must stay in SELECT
     * order.
     */
    @Override
    public final PrivateEntity getDraft(final  String key)
    {
        final  String cwm="SELECT `key`, data from PrivateEntity WHERE `key` = ?";
         n_2 holder=n_2.c(1,cwm);
        holder.q(1,key);
        __db.b();
         PrivateEntity draft=null;
          Cursor eg=d3.b_2.b(__db,holder);
        // The cursor and query are released even if reading the row throws.
        try{
            if(eg.moveToFirst()){
                 String field=eg.isNull(0) ? null : eg.getString(0);
                 String data=eg.isNull(1) ? null : eg.getString(1);
                draft=new PrivateEntity(field,data);
            }
        }finally{
            eg.close();
            holder.d();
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
                __db.c();
                try{
                    // e(entity) sits between c() and n(), so n() is reached only if it returns
                    // without throwing.
                    __insertionAdapterOfPrivateEntity.e(entity);
                    __db.n();
                     Unit apply=Unit.INSTANCE;
                    return apply;
                }finally{
                    __db.k();
                }
               
            }
        },($continuation));
    }
    
}
