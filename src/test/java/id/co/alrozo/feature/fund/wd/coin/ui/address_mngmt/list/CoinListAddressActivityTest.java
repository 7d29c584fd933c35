package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The saved withdraw addresses: the answered list is shown, a picked address goes back to the withdraw form, and in edit mode a row opens its edit screen. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class CoinListAddressActivityTest {
    private static final String ADDRESS = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq";

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the withdraw form's address-book icon opens it; waits for the list. */
    private static ViewGroup open(CoinListAddressActivity[] opened) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinListAddressActivity.class)
                .putExtra("coin_name", "btc").putExtra("img", "").putExtra("method_wd", "address")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK", "Bitcoin").putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", "btc")
                .putExtra("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME", "null").putExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", "false");
        CoinListAddressActivity list = Robolectric.buildActivity(CoinListAddressActivity.class, intent).setup().get();
        opened[0] = list;
        ViewGroup rows = list.findViewById(R.id.rvAddress);
        for (int wait = 0; wait < 40 && rows.getChildCount() == 0; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return rows;
    }

    @Test
    public void aPickedAddressGoesBackToTheWithdrawForm() throws Exception {
        CoinListAddressActivity[] list = new CoinListAddressActivity[1];
        ViewGroup rows = open(list);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list[0]).getResultCode());
        Intent picked = shadowOf(list[0]).getResultIntent();
        assertEquals("91", picked.getStringExtra("KEY_NAME_ADDRESS_ACCOUNT_ID"));
        assertEquals(ADDRESS, picked.getStringExtra("KEY_NAME_WITHDRAWAL_ADDRESS"));
        assertEquals("Cold wallet", picked.getStringExtra("KEY_NAME_LABEL"));
        assertEquals("Budi", picked.getStringExtra("KEY_NAME_WITHDRAWAL_RECEIVERNAME"));
        assertTrue(list[0].isFinishing());
    }

    @Test
    public void inEditModeARowOpensItsEditScreen() throws Exception {
        CoinListAddressActivity[] list = new CoinListAddressActivity[1];
        ViewGroup rows = open(list);
        list[0].findViewById(R.id.ivEditMode).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.getChildAt(0).performClick();
        Intent edit = shadowOf(list[0]).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity", edit.getComponent().getClassName());
        assertEquals("91", edit.getStringExtra("KEY_NAME_ADDRESS_ID"));
        assertEquals(ADDRESS, edit.getStringExtra("KEY_NAME_RECIPIENT_ADDRESS"));
        assertEquals("Cold wallet", edit.getStringExtra("KEY_NAME_ADDRESS_LABEL"));
        assertTrue(!list[0].isFinishing());
    }
}
