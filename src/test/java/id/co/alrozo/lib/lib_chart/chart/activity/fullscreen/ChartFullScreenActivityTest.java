/*
 * Tests for the full-screen chart activity. The first test checks that the URL passed under
 * "key_url" is loaded into the WebView, and that a JavaScript interface named "Android" reports
 * dark mode from the user settings stored beforehand. The second test checks that a recreated
 * activity loads the same URL again.
 */
package id.co.alrozo.lib.lib_chart.chart.activity.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import database2.PrefsHelper;

import id.co.alrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import preferences.UserPreferences;

/** The full-screen chart: the chart page it is given is loaded, and the page is told the user's dark theme. */
@RunWith(RobolectricTestRunner.class)
public class ChartFullScreenActivityTest {
    @Test
    public void theChartPageIsLoadedAndToldTheDarkTheme() throws Exception {
        UserPreferences settings = new UserPreferences();
        settings.setWhite(false);
        // The settings with setWhite(false) are stored before the activity is built, so the
        // activity reads them while it is being created.
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_OBJECT_SETTINGS", settings, "additional_data", null);

        // Opened as the chart's full-screen menu opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartFullScreenActivity.class)
                .putExtra("key_url", "https://alrozo.co.id/chart/btcidr");
        ChartFullScreenActivity activity = Robolectric.buildActivity(ChartFullScreenActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The shadow records the last URL handed to loadUrl, which must be the "key_url" extra
        // unchanged.
        assertEquals("https://alrozo.co.id/chart/btcidr", shadowOf(web).getLastLoadedUrl());
        // The interface object's class is not referenced here, so isDarkMode is looked up by
        // reflection. getMethod finds only public methods, and the result is unboxed to a Boolean
        // for the assertion.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        assertTrue((Boolean) bridge.getClass().getMethod("isDarkMode").invoke(bridge));
    }

    @Test
    public void theChartPageIsLoadedAgainWhenTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartFullScreenActivity.class)
                .putExtra("key_url", "https://alrozo.co.id/chart/btcidr");
        ActivityController<ChartFullScreenActivity> controller = Robolectric.buildActivity(ChartFullScreenActivity.class, intent).setup();
        // A rotation (before: the new page loaded nothing).
        controller.recreate();
        WebView web = controller.get().findViewById(R.id.webView);
        assertEquals("https://alrozo.co.id/chart/btcidr", shadowOf(web).getLastLoadedUrl());
        // Ends the recreated activity's lifecycle.
        controller.pause().stop().destroy();
    }
}
