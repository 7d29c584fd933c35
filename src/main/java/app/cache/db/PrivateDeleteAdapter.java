/*
 * Supplies the DELETE-by-key SQL that Room's SharedSQLiteStatement compiles once and lends to
 * PrivateDaoImpl.saveDraft via acquire and release.
 */
package app.cache.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final  class PrivateDeleteAdapter extends SharedSQLiteStatement
{
    public PrivateDeleteAdapter( RoomDatabase database)
    {
        super(database);
        
    }

   
    @Override
    @NonNull
    public final String createQuery()
    {
        return  "DELETE FROM PrivateEntity WHERE `key` = ?";
    }
}
