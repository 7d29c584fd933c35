package id.co.alrozo.feature.notification.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.provider.FirebaseInitProvider;

import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification settings: a category switch is kept, and the master switch follows the categories and sets them all. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotiticationActivityTest {
    @Before
    public void firebaseStarted() {
        // As at the app's start: topic subscriptions go through Firebase Messaging.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
    }

    @Test
    public void newsOffIsKeptAndAllOnTurnsItBack() {
        SettingsNotiticationActivity activity = Robolectric.buildActivity(SettingsNotiticationActivity.class).setup().get();
        SwitchCompat news = (SwitchCompat) ((AccountSettingItem) activity.findViewById(R.id.scNotifNews)).getExtraView();
        SwitchCompat all = activity.findViewById(R.id.scAllNotification);
        SharedPreferences stored = PrefsHelper.SharedPrefsCache.get(activity, "additional_data");
        assertTrue(news.isChecked());
        assertTrue(all.isChecked());

        news.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false", stored.getString("PUSH_NOTIF_NEWS", null));
        assertFalse(all.isChecked());

        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(news.isChecked());
        assertEquals("true", stored.getString("PUSH_NOTIF_NEWS", null));
    }
}
