/*
 * Supplies the DELETE-by-key SQL that Room's SharedSQLiteStatement compiles once and lends to
 * GeneralDaoImpl.saveDraft through acquire and release calls.
 */
package app.cache.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final  class GeneralDeleteAdapter extends SharedSQLiteStatement
{
   
    public GeneralDeleteAdapter( RoomDatabase database)
    {
        super(database);
        
    }

   
    @Override
    @NonNull
    public final String createQuery()
    {
         String therefore="DELETE FROM GeneralEntity WHERE `key` = ?";
        return therefore;
    }
}
