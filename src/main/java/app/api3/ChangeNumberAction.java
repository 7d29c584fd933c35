package app.api3;

import android.content.Context;

import app.storage.PreferenceStore.PrefsReader;
import app.storage.PreferenceStore.SharedPrefsCache;

public final class ChangeNumberAction {

    public PrefsReader prefHelper;
    public SharedPrefsCache prefSecondary;

    //Constructor
    public ChangeNumberAction(){
        this.prefHelper = new PrefsReader();
        this.prefSecondary = new SharedPrefsCache();
        new SharedPrefsCache();
    }

    /**
     * Reads a stored value through PrefsReader.
     * @param context - The application context
     * @return the stored value, or an empty string without a context
     */
    public final String getPref(Context context, String defaultVal, String key){
        // A null context returns "" rather than defaultVal.
        if(context == null) return "";

        // PrefsReader takes the key before the default, while this method takes the default before
        // the key.
        String navn = PrefsReader.getString(context, key, defaultVal);

        return navn;
    }


}
