package app.cache.db;

import androidx.annotation.NonNull;

import app.db.l_2;
import app.db.p_2;

public final  class GeneralDeleteAdapter extends p_2
{
   
    public GeneralDeleteAdapter( l_2 database)
    {
        super(database);
        
    }

   
    @Override
    @NonNull
    public final String b()
    {
         // Matches on `key`, and the DAO binds the single placeholder before each run.
         String therefore="DELETE FROM GeneralEntity WHERE `key` = ?";
        return therefore;
    }
}
