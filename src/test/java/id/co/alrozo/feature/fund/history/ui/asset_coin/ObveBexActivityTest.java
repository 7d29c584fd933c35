/*
 * Tests the asset picker under Robolectric. Before each test, a balance holding the coins eth and
 * btc is saved to shared preferences. Each test then opens the activity with an intent carrying
 * the boolean "asset" flag and a picked name, idles the main looper, and reads the names drawn in
 * the list's child rows. The flag decides whether a third entry beyond the two cached coins
 * appears. A row click must return RESULT_OK with the picked Asset and finish the activity. Typing
 * in the search box is followed by a wait, because filtering completes off the main thread.
 */
package id.co.alrozo.feature.fund.history.ui.asset_coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.status.model.Asset;
import app.status.model.AssetSummary;

import database2.PrefsHelper;

import id.co.alrozo.history.R;

import id.co.alrozo.Taps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history's asset picker: it lists Rupiah and the coins of the cached balance, searches them, and hands the picked one back. */
@RunWith(RobolectricTestRunner.class)
public class ObveBexActivityTest {
    /**
     * Builds a minimal Asset whose display name and coin name are both the given text. The tests
     * expect the list to show that text upper-cased, so "eth" appears as "ETH".
     */
    private static Asset coin(String name, String displayName) {
        Asset asset = new Asset();
        asset.setName(name);
        asset.setDisplayName(displayName);
        asset.setCoinName(displayName);
        return asset;
    }

    /** The balance as the wallet stores it once loaded. */
    @Before
    public void cachedBalance() {
        ArrayList<Asset> assets = new ArrayList<>();
        assets.add(coin("eth", "eth"));
        assets.add(coin("btc", "btc"));
        // The summary pairs an amount string with the two coins, in the order eth then btc.
        AssetSummary summary = new AssetSummary("250000", assets);
        // The file name and key are the ones the activity reads, so the list has cached coins to
        // show.
        new PrefsHelper().b_saveObject(RuntimeEnvironment.getApplication(), summary, "cache_data", "SHARED_PREF_KEY_FINANCE_BALANCE");
    }

    /** Opened as the history filter's asset row opens it. */
    private static ObveBexActivity open(boolean withRupiah) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObveBexActivity.class)
                .putExtra("asset", withRupiah).putExtra("aset_name", "btc");
        ObveBexActivity activity = Robolectric.buildActivity(ObveBexActivity.class, intent).setup().get();
        // Idling drains posted work so the list's first layout is done before the caller inspects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> shown(ObveBexActivity activity) {
        // Idles again so adapter updates posted since the last check, such as a filter result, are
        // laid out before the children are read. Only rows laid out as children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = activity.findViewById(R.id.rvViewAsset);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvAssetName)).getText().toString());
        }
        return names;
    }

    @Test
    public void theCachedCoinsAreListedBitcoinFirstAndThePickedOneIsHandedBack() {
        ObveBexActivity activity = open(true);
        List<String> names = shown(activity);
        assertEquals(3, names.size());
        // BTC comes first even though eth was saved first, so the list reorders rather than
        // keeping cache order.
        assertEquals("BTC", names.get(0));
        assertTrue(names.contains("ETH"));
        ViewGroup list = activity.findViewById(R.id.rvViewAsset);
        // Clicking the child at the same index as the name relies on children following list
        // order.
        list.getChildAt(names.indexOf("ETH")).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("eth", ((Asset) shadowOf(activity).getResultIntent().getSerializableExtra("asset")).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchNarrowsTheListAndAMissShowsTheEmptyState() throws Exception {
        ObveBexActivity activity = open(true);
        EditText search = activity.findViewById(R.id.etSearchFilterAsset);
        // The adapter filters on a background thread.
        search.setText("et");
        // Taps.await waits on the condition and its result is ignored here. The assertEquals after
        // it is what fails the test if the filter never settles.
        Taps.await(() -> List.of("ETH").equals(shown(activity)));
        assertEquals(List.of("ETH"), shown(activity));
        search.setText("doge");
        // "doge" matches neither coin nor the extra row, so the empty layout must replace the
        // list.
        Taps.await(() -> activity.findViewById(R.id.llHistoryEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHistoryEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvViewAsset).getVisibility());
    }

    @Test
    public void theTradeHistoryPickerLeavesRupiahOut() {
        // With false for "asset", only the two cached coins remain.
        List<String> names = shown(open(false));
        assertEquals(2, names.size());
        assertTrue(names.contains("BTC") && names.contains("ETH"));
    }
}
