package app.cache.db;

import androidx.annotation.NonNull;

import app.cache.PrivateEntity;

import app.db.l_2;

public final  class PrivateInsertAdapter extends  b3.f_2
{
    public PrivateInsertAdapter( l_2 database)
    {
        super(database);
        
    }

    /**
     * Indexes 1 and 2 follow the column order in b(), and a null field takes l0 instead of q.
     */
    @Override
    public final void d( @NonNull f3.f_2 statement, @NonNull Object value)
    {
         PrivateEntity  br = (PrivateEntity) value;
         String  key=br.key;
       if (key==null)
        {
            statement.l0(1);
        }
        else
        {
            statement.q(1,key);
        }
         String  local=br.data;
        if (local==null)
        {
            statement.l0(2);
        }
        else
        {
            statement.q(2,local);
        }
    }

   @Override
   @NonNull
    public final String b()
    {
        // A constraint conflict replaces the existing row.
        return  "INSERT OR REPLACE INTO `PrivateEntity` (`key`,`data`) VALUES (?,?)";
    }
}
