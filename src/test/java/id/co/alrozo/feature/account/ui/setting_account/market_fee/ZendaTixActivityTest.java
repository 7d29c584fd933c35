package id.co.alrozo.feature.account.ui.setting_account.market_fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.SessionState;
import app.settings2.ZendaTixV2;

import com.google.gson.Gson;

import id.co.alrozo.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The market-fee lists from the profile: each pair's buy and sell fee as a percentage, whether the list came in the intent or, too large for it, through the session; a pair without a fee shows none, on the lite list and the full one. */
@RunWith(RobolectricTestRunner.class)
public class ZendaTixActivityTest {
    private static ArrayList<ZendaTixV2> fees() {
        ArrayList<ZendaTixV2> fees = new ArrayList<>();
        fees.add(new Gson().fromJson("{\"title\":\"BTC/IDR\",\"desc\":\"Bitcoin\",\"taker_buy\":\"0.0015\",\"taker_sell\":\"0.003\"}", ZendaTixV2.class));
        return fees;
    }

    /** Opened as the profile's market-fee row opens it in lite mode. */
    private static TextView[] firstRow(Intent intent) {
        intent.putExtra("isMarketFeeListV2", true).putExtra("isZendaTixListLite", true);
        ZendaTixActivity activity = Robolectric.buildActivity(ZendaTixActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvZendaTixList);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.getChildAt(0);
        return new TextView[] {row.findViewById(R.id.tvTitle), row.findViewById(R.id.tvBuyFee), row.findViewById(R.id.tvSellFee)};
    }

    @Test
    public void theFeesInTheIntentAreShownAsPercentages() {
        TextView[] row = firstRow(new Intent(RuntimeEnvironment.getApplication(), ZendaTixActivity.class).putExtra("zendaTixList", fees()));
        assertEquals("BTC/IDR", row[0].getText().toString());
        assertEquals("0.15%", row[1].getText().toString());
        assertEquals("0.3%", row[2].getText().toString());
    }

    /** In both lists, a row bound again to a pair without a buy fee shows none (before: the fee of the pair it showed last). */
    @Test
    public void aPairWithoutAFeeShowsNoneOnARowScrolledIn() {
        ArrayList<ZendaTixV2> fees = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            fees.add(new Gson().fromJson("{\"title\":\"P" + i + "\",\"desc\":\"Coin\"" + (i < 15 ? ",\"maker_buy\":\"0.001\",\"taker_buy\":\"0.001\"" : "") + "}", ZendaTixV2.class));
        }
        for (boolean lite : new boolean[] {false, true}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZendaTixActivity.class).putExtra("zendaTixList", fees)
                    .putExtra("isMarketFeeListV2", true).putExtra("isZendaTixListLite", lite);
            ZendaTixActivity activity = Robolectric.buildActivity(ZendaTixActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.rvZendaTixList);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < 1000 && list.canScrollVertically(1); i++) {
                list.scrollBy(0, 300);
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            assertEquals("P29", ((TextView) last.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals("", ((TextView) last.findViewById(lite ? R.id.tvBuyFee : R.id.tvBuyMakerValue)).getText().toString());
        }
    }

    @Test
    public void aListTooLargeForTheIntentIsTakenFromTheSessionOnce() {
        SessionState.eventList = fees();
        TextView[] row = firstRow(new Intent(RuntimeEnvironment.getApplication(), ZendaTixActivity.class));
        assertEquals("BTC/IDR", row[0].getText().toString());
        assertTrue(SessionState.eventList.isEmpty());
    }
}
