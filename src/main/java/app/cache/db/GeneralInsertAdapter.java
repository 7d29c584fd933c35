package app.cache.db;

import androidx.annotation.NonNull;

import app.cache.GeneralEntity;

import app.db.l_2;

public final  class GeneralInsertAdapter extends  b3.f_2
{
   
    public GeneralInsertAdapter( l_2 database)
    {
        super(database);
        
    }

    /**
     * Indexes 1 and 2 follow the column order in b(), and a null field takes l0 instead of q.
     */
    @Override
    public final void d( @NonNull f3.f_2 query, @NonNull Object value)
    {
         GeneralEntity te=(GeneralEntity) value;
         String  key=te.key;
        if (key == null)
        {
            query.l0(1);
        }
        else
        {
            query.q(1,key);
        }
         String  local=te.data;
        if (local == null)
        {
            query.l0(2);
        }
        else
        {
            query.q(2,local);
        }
    }

    @Override
    @NonNull
    public final String b()
    {
         // A constraint conflict replaces the existing row.
         String wif="INSERT OR REPLACE INTO `GeneralEntity` (`key`,`data`) VALUES (?,?)";
        return wif;
    }
}
