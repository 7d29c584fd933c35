package id.co.alrozo.feature.account.ui.setting_account.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote config override: the values can be edited only once overriding is on, and an edited value is kept for the config to read. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigActivityTest {
    @Test
    public void withOverrideOnAnEditedValueIsKept() {
        RemoteConfigActivity activity = Robolectric.buildActivity(RemoteConfigActivity.class).setup().get();
        // The first row is the chart-pairs value (the realtime row is a set of choices).
        View chartPairs = activity.findViewById(R.id.etValue).getRootView().findViewById(R.id.etValue);
        View row = (View) chartPairs.getParent();
        View save = row.findViewById(R.id.btSave);
        assertFalse(save.isEnabled());

        activity.findViewById(R.id.cslFirebaseRemoteConfig).findViewById(R.id.sc).performClick();
        assertTrue(save.isEnabled());
        android.content.SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        assertEquals("true", store.getString("SHARED_PREF_FIREBASE_REMOTE_CONFIG_KEY_OVERRIDE", ""));

        Taps.onScreen(chartPairs);
        Taps.type((EditText) chartPairs, "\"btc_idr\"");
        Taps.click(Taps.onScreen(save));
        assertEquals("[\"btc_idr\"]", store.getString("chart_pairs_android_disable", ""));
        assertEquals("[\"btc_idr\"]", ((TextView) row.findViewById(R.id.tvValue)).getText().toString());
    }
}
