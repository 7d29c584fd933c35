package id.co.alrozo.feature.account.ui.setting_account.about_indodax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About the app: each row opens the page the server's help-link config names for it. */
@RunWith(RobolectricTestRunner.class)
public class AboutIndodaxActivityTest {
    @Test
    public void termsAndPrivacyOpenTheirConfiguredPages() {
        // The help links as the app caches them from the server.
        RuntimeEnvironment.getApplication().getSharedPreferences("cache_data", Context.MODE_PRIVATE).edit()
                .putString("help_link", "{\"items\":[{\"key\":\"term\",\"value\":\"https://help.exchange.example/terms\"},"
                        + "{\"key\":\"privacy\",\"value\":\"https://help.exchange.example/privacy\"}]}").commit();
        AboutIndodaxActivity activity = Robolectric.buildActivity(AboutIndodaxActivity.class).setup().get();
        // Taps within a second of the last one are dropped. Each row is brought on screen first (before: the rows did not
        // scroll, and those past the fifth were 0 high below it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(activity.getWindow().getDecorView(), "Terms and conditions")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://help.exchange.example/terms", terms.getDataString());
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(activity.getWindow().getDecorView(), "Privacy policy")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://help.exchange.example/privacy", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
