/*
 * Builds the introduction with the extras a coin's asset detail passes, taps the agree button,
 * picks the address method on the sheet that appears, then reads the intent it started. The
 * guidance flag is checked both before and after, so the test shows that agreeing and picking the
 * method is what sets it.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.util.CommonHelpers;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The crypto-withdraw introduction: agreeing asks for the method, and the chosen one opens step 1 for the coin, with the guidance marked as seen. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionWDCoinActivityTest {
    @Test
    public void agreeingAndPickingTheAddressMethodOpensStep1ForTheCoin() {
        // As the coin's asset detail opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroductionWDCoinActivity.class)
                .putExtra("coin_name", "btc").putExtra("img", "https://x/btc.svg").putExtra("img_png", "https://x/btc.png");
        IntroductionWDCoinActivity intro = Robolectric.buildActivity(IntroductionWDCoinActivity.class, intent).setup().get();
        // The flag must be unset here; otherwise the true check at the end would pass without the
        // flow setting anything.
        assertTrue(!CommonHelpers.INSTANCE.isDepositProGuidanceShown(intro));
        // Lets pending main-looper work run before the toolbar title and the button text are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Titled in words (before: "Wallet withdraw BTC").
        assertNotNull(Taps.withExactText(intro.findViewById(R.id.appbar), "Withdraw BTC"));
        TextView agree = intro.findViewById(R.id.btnAggree);
        // Before: "Aggree".
        assertEquals("I agree", agree.getText().toString());
        assertTrue(agree.isEnabled());
        agree.performClick();
        // Without this idle, the method sheet may not be shown yet, and ShadowDialog would not
        // return it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.lyMethodAddress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent carries the method chosen on the sheet, plus the coin name and the
        // PNG image copied from the intro's own intent; the SVG image is not checked.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(CoinWDStep1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("address", next.getStringExtra("method_wd"));
        assertEquals("btc", next.getStringExtra("coin_name"));
        assertEquals("https://x/btc.png", next.getStringExtra("img_png"));
        assertTrue(CommonHelpers.INSTANCE.isDepositProGuidanceShown(intro));
        // The intro closes itself once step 1 is started.
        assertTrue(intro.isFinishing());
    }
}
