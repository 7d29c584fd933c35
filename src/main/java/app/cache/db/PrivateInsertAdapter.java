/*
 * Writes PrivateEntity rows for PrivateDaoImpl.updateDraft: Room's EntityInsertionAdapter compiles
 * the createQuery() SQL, calls bind for each entity given to insert, then executes and releases
 * the statement.
 */
package app.cache.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.PrivateEntity;

public final  class PrivateInsertAdapter extends  EntityInsertionAdapter<Object>
{
    public PrivateInsertAdapter( RoomDatabase database)
    {
        super(database);
        
    }

    /**
     * Indexes 1 and 2 follow the column order in createQuery(), and a null field takes bindNull
     * instead of bindString.
     */
    @Override
    public final void bind( @NonNull SupportSQLiteStatement statement, @NonNull Object value)
    {
         // The adapter is typed on Object, so a value that is not a PrivateEntity fails here with
         // ClassCastException.
         PrivateEntity  br = (PrivateEntity) value;
         String  key=br.key;
       if (key==null)
        {
            statement.bindNull(1);
        }
        else
        {
            statement.bindString(1,key);
        }
         String  local=br.data;
        if (local==null)
        {
            statement.bindNull(2);
        }
        else
        {
            statement.bindString(2,local);
        }
    }

   @Override
   @NonNull
    public final String createQuery()
    {
        // OR REPLACE makes an insert that hits a unique or primary-key constraint replace the old
        // row instead of failing.
        return  "INSERT OR REPLACE INTO `PrivateEntity` (`key`,`data`) VALUES (?,?)";
    }
}
