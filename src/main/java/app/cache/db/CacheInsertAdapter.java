/*
 * Writes CacheEntity rows for CacheDaoImpl.updateDraft: Room's EntityInsertionAdapter compiles the
 * createQuery() SQL, calls bind for each entity passed to insert, then executes and releases the
 * statement.
 */
package app.cache.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CacheEntity;

public final  class CacheInsertAdapter extends  EntityInsertionAdapter<Object>
{
    public CacheInsertAdapter(  RoomDatabase database)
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
         // The adapter is typed on Object, so any value that is not a CacheEntity fails here with
         // ClassCastException.
         CacheEntity entity=(CacheEntity) value;
         String  key=entity.key;
        if (key == null)
        {
            statement.bindNull(1);
        }
        else
        {
            statement.bindString(1,key);
        }
         String  data=entity.data;
        if (data == null)
        {
            statement.bindNull(2);
        }
        else
        {
            statement.bindString(2,data);
        }
    }

    @Override
    @NonNull
    public final String createQuery()
    {
         // OR REPLACE makes an insert that collides with a unique or primary-key constraint delete
         // the old row and write this one instead of failing.
         String  a="INSERT OR REPLACE INTO `CacheEntity` (`key`,`data`) VALUES (?,?)";
        return  a;
    }
}
