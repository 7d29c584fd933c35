package id.co.alrozo.feature.notification.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.provider.FirebaseInitProvider;

import app.mock.engine.MockEndpoints;

import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Notification settings: a category switch is kept, and the master switch follows the categories and sets them all; transaction notifications turned off are kept off by the server's filters. */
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

        // Tapped on screen (before: the page did not scroll, and News was 4 px high at its bottom, Slippery 0).
        Taps.click(Taps.onScreen(news));
        assertEquals("false", stored.getString("PUSH_NOTIF_NEWS", null));
        assertFalse(all.isChecked());

        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(news.isChecked());
        assertEquals("true", stored.getString("PUSH_NOTIF_NEWS", null));
    }

    /** The mock keeps the filters sent. */
    @After
    public void filtersAsTheFixture() {
        MockEndpoints.INSTANCE.getNotificationFilters().clear();
    }

    private static SwitchCompat switchOf(SettingsNotiticationActivity activity, int row) {
        return (SwitchCompat) ((AccountSettingItem) activity.findViewById(row)).getExtraView();
    }

    @Test
    public void transactionNotificationsTurnedOffStayOff() throws Exception {
        Taps.signIn();
        ActivityController<SettingsNotiticationActivity> settings = Robolectric.buildActivity(SettingsNotiticationActivity.class).setup();
        // The filters (notification-filter: account and transaction, both on; before: a failure toast and none).
        assertTrue(Taps.await(() -> settings.get().getNotificationFilters().size() == 2));
        SwitchCompat transaction = switchOf(settings.get(), R.id.scNotifTransaction);
        SwitchCompat all = settings.get().findViewById(R.id.scAllNotification);
        assertTrue(transaction.isChecked());
        assertTrue(transaction.isEnabled());
        transaction.performClick();
        // Sent (notification-filter/set) and taken: the master switch follows.
        assertTrue(Taps.await(() -> !all.isChecked()));
        settings.pause().stop().destroy();
        // Opened again: transaction notifications off, account's on.
        ActivityController<SettingsNotiticationActivity> again = Robolectric.buildActivity(SettingsNotiticationActivity.class).setup();
        assertTrue(Taps.await(() -> again.get().getNotificationFilters().size() == 2));
        assertFalse(switchOf(again.get(), R.id.scNotifTransaction).isChecked());
        assertTrue(switchOf(again.get(), R.id.scNotifAccount).isChecked());
        assertFalse(((SwitchCompat) again.get().findViewById(R.id.scAllNotification)).isChecked());
        again.pause().stop().destroy();
    }
}
