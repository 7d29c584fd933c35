package id.co.alrozo.feature.quick_buy.ui.first_visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;

import contract.QuickBuyNavigationContract;
import contract.SetupQuickBuyNavigationContract;

import database2.PrefsHelper;

import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quick buy's first visit: the guide names the asset, going on remembers the visit and opens the buy setup of its asset, and a later visit goes straight there. */
@RunWith(RobolectricTestRunner.class)
public class FirstVisitActivityTest {
    private static final String FLAG = "SHARED_PREF_KEY_OBJECT_FIRST_VISIT_QUICK_BUY_USDT";

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the home screen's quick-buy shortcut opens it the first time. */
    private static FirstVisitActivity open() {
        return open("usdt");
    }

    /** Opened for the asset given, as the contract carries it. */
    private static FirstVisitActivity open(String asset) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstVisitActivity.class)
                .putExtra("KEY_NAVIGATION", new QuickBuyNavigationContract(asset).toJSON());
        return Robolectric.buildActivity(FirstVisitActivity.class, intent).setup().get();
    }

    /** The asset that the buy setup started next reads from its navigation extra. */
    private static String assetOfNext(FirstVisitActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return new Gson().fromJson(next.getStringExtra("KEY_NAVIGATION"), SetupQuickBuyNavigationContract.class).getAsset();
    }

    private static String read(FirstVisitActivity activity) {
        return PrefsHelper.SharedPrefsCache.read(activity, FLAG, "additional_data");
    }

    @Test
    public void goingOnRemembersTheVisitAndOpensTheBuySetup() {
        FirstVisitActivity activity = open();
        assertTrue(activity.getBinding().subtitleText.getText().toString().contains("USDT"));
        activity.getBinding().actionButton.performClick();
        assertEquals("true", read(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.quick_buy.ui.QuickBuyActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLaterVisitGoesStraightToTheBuySetup() {
        PrefsHelper.Store.put(RuntimeEnvironment.getApplication(), FLAG, "true", "additional_data", null);
        FirstVisitActivity activity = open();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.quick_buy.ui.QuickBuyActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBuySetupOpensForTheAssetOfTheIntro() {
        // The intro of BTC, gone on from, then opened again once the visit is remembered (before: both opened
        // the setup without the asset, which then fell back to USDT).
        FirstVisitActivity intro = open("btc");
        intro.getBinding().actionButton.performClick();
        assertEquals("btc", assetOfNext(intro));
        assertEquals("btc", assetOfNext(open("btc")));
    }
}
