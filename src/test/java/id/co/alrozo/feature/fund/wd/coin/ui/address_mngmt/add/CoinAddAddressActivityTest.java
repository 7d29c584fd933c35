package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A saved withdraw address edited: the new label is sent and the screen closes with the "edited" message for the list. */
@RunWith(RobolectricTestRunner.class)
public class CoinAddAddressActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the address list opens a row in edit mode. */
    private static CoinAddAddressActivity openToEdit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinAddAddressActivity.class)
                .putExtra("coin_name", "btc").putExtra("img", "").putExtra("method_wd", "address")
                .putExtra("KEY_NAME_ADDRESS_ID", "91").putExtra("KEY_NAME_ADDRESS_ORDER", "1")
                .putExtra("KEY_NAME_RECIPIENT_ADDRESS", "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq").putExtra("KEY_NAME_MEMO", "")
                .putExtra("KEY_NAME_ADDRESS_LABEL", "Cold wallet").putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", "btc")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK", "Bitcoin").putExtra("KEY_NAME_IS_PERSONAL_ADDRESS", "true")
                .putExtra("KEY_NAME_ADDRESS_ORIGIN_TYPE", "wallet").putExtra("KEY_NAME_ADDRESS_ORIGIN_ID", "1")
                .putExtra("KEY_NAME_OTHER_ADDRESS_ORIGIN_NAME", "").putExtra("KEY_NAME_USERNAME", "")
                .putExtra("KEY_NAME_RECIPIENTS_NAME", "Budi").putExtra("KEY_NAME_IS_WHITELIST", "false")
                .putExtra("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME", "").putExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", "false")
                .putExtra("exchange", "[]").putExtra("wallet", "[]");
        CoinAddAddressActivity edit = Robolectric.buildActivity(CoinAddAddressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return edit;
    }

    @Test
    public void anEditedLabelIsSavedAndTheListIsTold() throws Exception {
        CoinAddAddressActivity edit = openToEdit();
        ((EditText) edit.findViewById(R.id.etAddressLabel)).setText("Hardware wallet");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(edit.findViewById(R.id.btnSaveCoinAddress).isEnabled());
        edit.findViewById(R.id.btnSaveCoinAddress).performClick();
        for (int wait = 0; wait < 40 && !edit.isFinishing(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals("Hardware wallet", edit.getViewModel().getLabel().getValue());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(edit.getString(id.co.alrozo.wd_coin.R.string.toast_address_successfully_edited),
                shadowOf(edit).getResultIntent().getStringExtra("KEY_NAME_RESULT_UPDATE_ADDRESS_OR_USERNAME"));
    }
}
