package app.cache.db;

import androidx.annotation.NonNull;

import app.db.l_2;
import app.db.p_2;

public final  class PrivateDeleteAdapter extends p_2
{
    public PrivateDeleteAdapter( l_2 database)
    {
        super(database);
        
    }

   
    @Override
    @NonNull
    public final String b()
    {
        // Matches on `key`, and the DAO binds the single placeholder before running.
        return  "DELETE FROM PrivateEntity WHERE `key` = ?";
    }
}
