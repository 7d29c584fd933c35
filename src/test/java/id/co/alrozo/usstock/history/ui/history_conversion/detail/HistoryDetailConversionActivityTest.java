/*
 * Opens the conversion detail as a history row does, with a navigation contract for conversion id
 * 1, and waits until the mock backend's answer fills the copyable id field. One test taps that id
 * and reads the system clipboard back. The other checks the received-amount label text and that
 * tapping it adds the fragment tagged tooltip_history.
 */
package id.co.alrozo.usstock.history.ui.history_conversion.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.navigation2.NavigationHelper;

import contract.UsStockHistoryDetailNavigationContract;

import id.co.alrozo.Taps;
import id.co.alrozo.usstock_history.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A conversion's detail: fetched by its id, its id can be copied, and the received-amount tip explains the amount. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailConversionActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** As a row of the conversion history opens it. */
    private static HistoryDetailConversionActivity open() throws Exception {
        // The contract supplies both the destination class name and its own JSON, and
        // createModelIntent packs them into the intent the activity reads.
        UsStockHistoryDetailNavigationContract contract = new UsStockHistoryDetailNavigationContract("1");
        Intent intent = NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(),
                contract.getDestinationClass(true), contract.toJSON());
        HistoryDetailConversionActivity activity = Robolectric.buildActivity(HistoryDetailConversionActivity.class, intent).setup().get();
        TextView id = activity.findViewById(R.id.tvValueConversionIDCopy);
        // The id arrives from a fetch on OkHttp's threads, so Taps.await polls until the field
        // reads 1. A further second of looper time then runs any posted work before a test taps.
        assertTrue(Taps.await(() -> "1".contentEquals(id.getText())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void theFetchedConversionsIdIsShownAndCopied() throws Exception {
        HistoryDetailConversionActivity activity = open();
        // The click writes the id to the clipboard, and Robolectric's ClipboardManager keeps that
        // clip so its first item can be read back.
        activity.findViewById(R.id.tvValueConversionIDCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theReceivedAmountTipOpensItsExplanation() throws Exception {
        HistoryDetailConversionActivity activity = open();
        // Before: "Received amount tooltip".
        assertEquals("Received amount", ((TextView) activity.findViewById(R.id.tvReceivedAmountTooltip)).getText().toString());
        activity.findViewById(R.id.tvReceivedAmountTooltip).performClick();
        // The tooltip is shown through a fragment transaction posted to the main looper, and
        // idling commits it so the lookup by tag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tooltip_history"));
    }
}
