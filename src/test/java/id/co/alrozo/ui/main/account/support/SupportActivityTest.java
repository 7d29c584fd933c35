package id.co.alrozo.ui.main.account.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.config.ConfigEntry;
import app.config.ConfigItemList;
import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Support: the help center opens the link the app was configured with, and email opens a mail app to support. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    @Test
    public void helpCenterOpensTheConfiguredHelpLink() {
        ArrayList<ConfigEntry> links = new ArrayList<>();
        links.add(new ConfigEntry("support_mobile_app", "https://help.example/mobile"));
        PrefsHelper.SharedPrefsCache.store(RuntimeEnvironment.getApplication(), "help_link", new ConfigItemList(links), "cache_data", null);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        Taps.click(activity.findViewById(R.id.llHelpCenter));
        Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://help.example/mobile", browser.getDataString());
    }

    @Test
    public void emailOpensAMailAppAddressedToSupport() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        Taps.click(activity.findViewById(R.id.llEmail));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@helpdesk.example", mail.getData().getSchemeSpecificPart());
    }
}
