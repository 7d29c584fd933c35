package app.cache.db;

import androidx.annotation.NonNull;

import app.cache.CacheEntity;

import app.db.l_2;

public final  class CacheInsertAdapter extends  b3.f_2
{
    public CacheInsertAdapter(  l_2 database)
    {
        super(database);
        
    }

    /**
     * Indexes 1 and 2 follow the column order in b(), and a null field takes l0 instead of q.
     */
    @Override
    public final void d( @NonNull f3.f_2 statement, @NonNull Object value)
    {
         CacheEntity entity=(CacheEntity) value;
         String  key=entity.key;
        if (key == null)
        {
            statement.l0(1);
        }
        else
        {
            statement.q(1,key);
        }
         String  data=entity.data;
        if (data == null)
        {
            statement.l0(2);
        }
        else
        {
            statement.q(2,data);
        }
    }

    @Override
    @NonNull
    public final String b()
    {
         // A constraint conflict replaces the existing row.
         String  a="INSERT OR REPLACE INTO `CacheEntity` (`key`,`data`) VALUES (?,?)";
        return  a;
    }
}
