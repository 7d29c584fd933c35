/*
 * Checks the social media page: a row queues an ACTION_VIEW intent for its page. When no activity
 * can handle that intent, the page shows the web_not_found toast and launches nothing.
 */
package id.co.alrozo.ui.main.account.socmed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The social media page: a row opens the exchange's page in a browser, or says so when no app can. */
@RunWith(RobolectricTestRunner.class)
public class SocialMediaActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    @Test
    public void aRowOpensItsPageInTheBrowser() {
        SocialMediaActivity activity = Robolectric.buildActivity(SocialMediaActivity.class).setup().get();
        Taps.click(activity.findViewById(R.id.llTelegram));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The page address travels as the intent's data string.
        assertEquals("https://t.me/exampleexchange", browser.getDataString());
    }

    @Test
    public void withNoBrowserTheUserIsToldInsteadOfACrash() {
        SocialMediaActivity activity = Robolectric.buildActivity(SocialMediaActivity.class).setup().get();
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for any intent
        // that no registered activity resolves, as on a phone with no browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        Taps.click(activity.findViewById(R.id.llYoutube));
        // The failed start leaves the launch queue empty, and the toast is the only visible
        // effect.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.web_not_found), ShadowToast.getTextOfLatestToast());
    }
}
