/*
 * Writes GeneralEntity rows for GeneralDaoImpl.updateDraft: Room's EntityInsertionAdapter compiles
 * createQuery()'s SQL, calls bind for each entity handed to insert, then executes and releases the
 * statement.
 */
package app.cache.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.GeneralEntity;

public final  class GeneralInsertAdapter extends  EntityInsertionAdapter<Object>
{
   
    public GeneralInsertAdapter( RoomDatabase database)
    {
        super(database);
        
    }

    /**
     * Indexes 1 and 2 follow the column order in createQuery(), and a null field takes bindNull
     * instead of bindString.
     */
    @Override
    public final void bind( @NonNull SupportSQLiteStatement query, @NonNull Object value)
    {
         // Because the adapter is typed on Object, a value that is not a GeneralEntity fails here
         // with ClassCastException.
         GeneralEntity te=(GeneralEntity) value;
         String  key=te.key;
        if (key == null)
        {
            query.bindNull(1);
        }
        else
        {
            query.bindString(1,key);
        }
         String  local=te.data;
        if (local == null)
        {
            query.bindNull(2);
        }
        else
        {
            query.bindString(2,local);
        }
    }

    @Override
    @NonNull
    public final String createQuery()
    {
         // OR REPLACE makes a conflicting insert on a unique or primary-key constraint drop the
         // old row and store this one rather than fail.
         String wif="INSERT OR REPLACE INTO `GeneralEntity` (`key`,`data`) VALUES (?,?)";
        return wif;
    }
}
