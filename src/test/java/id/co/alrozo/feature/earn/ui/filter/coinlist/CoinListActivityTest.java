/*
 * Tests the coin list against a shared coin holder that is filled before each test. The test opens
 * the list with ETH as the current coin and lays the RecyclerView out at a fixed size so its rows
 * exist. It checks the rows and the tick, then taps the BTC row and reads what the screen hands
 * back.
 */
package id.co.alrozo.feature.earn.ui.filter.coinlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coin.filter.CoinFilterHolder;
import coin.filter.CoinFilterItem;

import id.co.alrozo.earn.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The portfolio filter's coin list: "All" and the earn coins are listed, the current coin ticked; a tapped coin is handed back. */
@RunWith(RobolectricTestRunner.class)
public class CoinListActivityTest {
    /**
     * The holder is a singleton that outlives each test, so it is cleared first; leftover items
     * would add rows and break the count of 3.
     */
    @Before
    public void earnCoins() {
        // As the earn summary leaves them: asset, logo, unit.
        CoinFilterHolder.INSTANCE.getCoinFilterItems().clear();
        CoinFilterHolder.INSTANCE.getCoinFilterItems().add(new CoinFilterItem("btc", "", "BTC", false, "BTC"));
        CoinFilterHolder.INSTANCE.getCoinFilterItems().add(new CoinFilterItem("eth", "", "ETH", false, "ETH"));
    }

    @Test
    public void theCoinsAreListedWithTheCurrentOneTickedAndATappedOneIsHandedBack() {
        // Opened as the filter opens it, with its coin.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinListActivity.class)
                .putExtra("coin_name", "ETH").putExtra("coin_asset", "eth");
        CoinListActivity activity = Robolectric.buildActivity(CoinListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewFilterCoin);
        // Robolectric does not lay the list out by itself, and findViewHolderForAdapterPosition
        // returns null for rows that were never laid out. An exact 1920 px height leaves room for
        // all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Three rows: "All" at position 0, then the seeded coins in holder order, btc at 1 and eth
        // at 2.
        assertEquals(3, list.getAdapter().getItemCount());
        View eth = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("ETH", ((TextView) eth.findViewById(R.id.tvAssetName)).getText().toString());
        assertEquals(View.VISIBLE, eth.findViewById(R.id.ivCheckedAsset).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCheckedAsset).getVisibility());

        // A row ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The values handed back are the tapped item's fields: its asset "btc" as coin_asset and
        // its unit "BTC" as coin_name.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("btc", shadowOf(activity).getResultIntent().getStringExtra("coin_asset"));
        assertEquals("BTC", shadowOf(activity).getResultIntent().getStringExtra("coin_name"));
    }
}
