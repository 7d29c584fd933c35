/*
 * Drives FilterOrderActivity, launched directly with an order-history FilterInfo on "eth", and
 * checks what submit hands back and what reset restores. has and tap find rows in a list by their
 * visible text, and tap clicks every direct child that contains it. Each test opens its own
 * activity and idles the main looper before it touches any view.
 */
package id.co.alrozo.feature.fund.history.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.history4.FilterInfo;

import id.co.alrozo.history.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The order-history filter: a chosen order method goes back to the list, and reset restores the default BTC filter. */
// A tall screen, so that both option lists are laid out.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class FilterOrderActivityTest {
    /** Opened as the order history's filter icon opens it, on ETH. */
    private static FilterOrderActivity open() {
        FilterInfo filter = new FilterInfo();
        filter.setHistoryType("order");
        filter.setAssetParamApi("eth");
        filter.setAssetDisplayName("eth");
        // The intent is built by hand here, with the same "KEY_FILTER_INFO" extra that the
        // activity returns its result under.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterOrderActivity.class).putExtra("KEY_FILTER_INFO", filter);
        FilterOrderActivity activity = Robolectric.buildActivity(FilterOrderActivity.class, intent).setup().get();
        // Lets queued main-thread work, such as list binding, run before the lists are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Depth-first and exact: contentEquals means "Limit Order" does not match a TextView that
     * reads "Stop Limit Order".
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void tap(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every matching child is clicked, not just the first, so two rows that both hold the
            // text would both be tapped.
            if (has(list.getChildAt(i), text)) list.getChildAt(i).performClick();
        }
    }

    @Test
    public void aChosenOrderMethodIsHandedBack() {
        FilterOrderActivity activity = open();
        // The asset "eth" from open is shown in capitals.
        assertEquals("ETH", ((TextView) activity.findViewById(R.id.tvObveBex)).getText().toString());
        tap(activity.findViewById(R.id.rvOrder), "Stop Limit Order");
        View submit = activity.findViewById(R.id.btnSubmit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FilterInfo chosen = (FilterInfo) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
        // The "Stop Limit Order" row comes back as its API value "stop_limit", and the asset is
        // left as given.
        assertEquals("stop_limit", chosen.getOrderMethodeParamApi());
        assertEquals("eth", chosen.getAssetParamApi());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetRestoresTheDefaultBtcFilter() {
        FilterOrderActivity activity = open();
        // A method is picked first, so that reset has something to clear.
        tap(activity.findViewById(R.id.rvOrder), "Limit Order");
        activity.findViewById(R.id.btnReset).performClick();
        // Reset returns to BTC whatever asset the screen was opened with, and it clears the order
        // method.
        assertEquals("BTC", ((TextView) activity.findViewById(R.id.tvObveBex)).getText().toString());
        assertEquals("btc", activity.getFilterInfo().getAssetParamApi());
        assertNull(activity.getFilterInfo().getOrderMethodeParamApi());
    }
}
