package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.mock.engine.MockEndpoints;

import id.co.alrozo.R;

import id.co.alrozo.Taps;
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A withdraw address added: its address (scanned), recipient name and memo are each sent under their own field, the whitelist's info told; a username is asked without a network or an origin. A saved one edited: the new label is sent and the screen closes with the "edited" message for the list; refused for a biometric reset, the dialog saying biometric login is off closes on its button. */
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
    public void anAddedAddressSendsItsAddressRecipientNameAndMemoEachUnderItsField() throws Exception {
        List<String> sent = Taps.record("/api/v3/finance/update-address", "post-saved-address.json");
        // Opened as the address list's add button opens it, for a coin whose withdrawals take a memo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinAddAddressActivity.class)
                .putExtra("coin_name", "xrp").putExtra("img", "").putExtra("method_wd", "address")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", "xrp").putExtra("WITHDRAW_CONFIRMATION_NETWORK", "XRP Ledger")
                .putExtra("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME", "Destination tag").putExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", "true")
                .putExtra("exchange", "[{\"id\":\"7\",\"name\":\"Local exchange\"}]").putExtra("wallet", "[{\"id\":\"1\",\"name\":\"Paper wallet\"}]");
        CoinAddAddressActivity add = Robolectric.buildActivity(CoinAddAddressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Typed key by key after a tap, the origin picked on screen (before: the form did not scroll, and the origin fields were 0 high below it).
        Taps.type(add.findViewById(R.id.etRecipientsName), "Sari Wulandari");
        Taps.type(add.findViewById(R.id.etAddressLabel), "Remittance");
        // The address scanned: the scan icon (before: no image, 0 x 0), the camera allowed, opens the scanner, whose
        // address fills the field (before: the scan's answer went to the PIN's handler, which sent the form without it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Taps.click(Taps.onScreen(add.findViewById(R.id.ivScanQR)));
        assertTrue("no scanner opened", Taps.await(() -> shadowOf(add).peekNextStartedActivityForResult() != null));
        Intent scanner = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(QRScannerActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(add).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh"));
        assertTrue(sent.isEmpty());
        assertEquals("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh", ((EditText) add.findViewById(R.id.etRecipientAddress)).getText().toString());
        Taps.type(add.findViewById(R.id.etMemo), "104729");
        // The whitelist's info icon (before: no image, 0 x 0) tells what the whitelist is.
        Taps.click(Taps.onScreen(add.findViewById(R.id.ivWhiteListInfo)));
        String whitelist = add.getString(id.co.alrozo.wd_coin.R.string.add_to_Whitelist_desc);
        assertTrue("the whitelist was not told", Taps.await(() -> Taps.inDialogs(add.getSupportFragmentManager(), whitelist) != null));
        for (Fragment shown : add.getSupportFragmentManager().getFragments()) if (shown instanceof DialogFragment) ((DialogFragment) shown).dismiss();
        Taps.click(Taps.onScreen(add.findViewById(R.id.etSelectAddressOrigin)));
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvWallet));
        Taps.click(Taps.onScreen(add.findViewById(R.id.etSelectWallet)));
        Taps.click(Taps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Paper wallet"));
        Taps.click(add.findViewById(R.id.btnSaveCoinAddress));
        assertTrue("not sent", Taps.await(() -> !sent.isEmpty()));
        String body = sent.get(0);
        assertEquals("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh", Taps.field(body, "address"));
        assertEquals("Sari Wulandari", Taps.field(body, "recipient_name"));
        assertEquals("104729", Taps.field(body, "memo"));
        assertEquals("Remittance", Taps.field(body, "label"));
    }

    @Test
    public void thePersonalChoiceStaysWhenAnotherFieldIsTyped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinAddAddressActivity.class)
                .putExtra("coin_name", "btc").putExtra("img", "").putExtra("method_wd", "address")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", "btc").putExtra("WITHDRAW_CONFIRMATION_NETWORK", "Bitcoin")
                .putExtra("exchange", "[]").putExtra("wallet", "[]");
        CoinAddAddressActivity add = Robolectric.buildActivity(CoinAddAddressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The personal choice, as the confirm's answer stores it before the verification (before: typing a label cleared it).
        add.getViewModel().isPersonal().setValue(true);
        Taps.type(add.findViewById(R.id.etAddressLabel), "Savings");
        assertEquals(Boolean.TRUE, add.getViewModel().isPersonal().getValue());
    }

    @Test
    public void aUsernameIsAskedWithoutANetworkOrAnOrigin() {
        // Opened as the address list's add button opens it for a username.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinAddAddressActivity.class)
                .putExtra("coin_name", "eth").putExtra("img", "").putExtra("method_wd", "username")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", "eth").putExtra("WITHDRAW_CONFIRMATION_NETWORK", "Ethereum (ERC20)")
                .putExtra("exchange", "[]").putExtra("wallet", "[]");
        CoinAddAddressActivity add = Robolectric.buildActivity(CoinAddAddressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) add.findViewById(R.id.etRecipientAddress)).setText("citra_w");
        assertEquals(add.getString(R.string.hint_recipient_username), ((TextView) add.findViewById(R.id.tvLabelAddressUsernameRecipient)).getText().toString());
        assertTrue(add.findViewById(R.id.etRecipientAddress).isShown());
        // Neither the network nor the address's origin (before: "Select network" and the origin, exchange and wallet fields stood beside the containers the screen hides).
        for (int id : new int[] {R.id.tvSelectNetwork, R.id.etSelectAddressOrigin, R.id.etSelectExchanged, R.id.etSelectWallet}) {
            assertFalse(add.getResources().getResourceEntryName(id), add.findViewById(id).isShown());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEditRefusedForABiometricResetSaysBiometricIsOffAndIUnderstoodClosesThat() throws Exception {
        // The backend refuses the change and resets the biometric login (is_reset_biometric).
        KClass<?> route = JvmClassMappingKt.getKotlinClass(CoinAddAddressActivityTest.class);
        ((Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES())
                .put(route, (path, body, url) -> () -> "{\"success\":false,\"code\":\"422\",\"error_credential\":false,\"message\":\"Biometric login was reset\",\"data\":{\"is_reset_biometric\":true}}");
        MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().put("/api/v3/finance/post-saved-address/biometric", route);
        try {
            CoinAddAddressActivity edit = openToEdit();
            ((EditText) edit.findViewById(R.id.etAddressLabel)).setText("Travel wallet");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(edit.findViewById(R.id.btnSaveCoinAddress));
            String off = edit.getString(R.string.biometric_disabled);
            assertTrue("no biometric dialog", Taps.await(() -> Taps.inDialogs(edit.getSupportFragmentManager(), off) != null));
            Taps.tapClickable(Taps.inDialogs(edit.getSupportFragmentManager(), edit.getString(R.string.general_i_understood)));
            assertTrue("I understood left the dialog", Taps.await(() -> Taps.inDialogs(edit.getSupportFragmentManager(), off) == null));
        } finally {
            MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().remove("/api/v3/finance/post-saved-address/biometric");
        }
    }

    @After
    public void stopRecording() {
        Taps.stopRecording();
        // The label edited here is the fixture's again for the later tests.
        MockEndpoints.INSTANCE.getEditedAddresses().clear();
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
