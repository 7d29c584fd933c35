package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.mock.engine.MockEndpoints;

import id.co.alrozo.R;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The saved withdraw addresses: the answered list is shown, two addresses added are listed, a picked address goes back to the withdraw form, and in edit mode a row opens its edit screen, whose new label the list then shows; a delete confirmed leaves the list, a delete cancelled leaves it whole. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class CoinListAddressActivityTest {
    private static final String ADDRESS = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq";

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** The labels edited here are the fixture's again for the later tests. */
    @After
    public void forgetEdits() {
        MockEndpoints.INSTANCE.getEditedAddresses().clear();
    }

    /** Opened as the withdraw form's address-book icon opens it, for a coin; waits for the list. */
    private static ActivityController<CoinListAddressActivity> open(String coin) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinListAddressActivity.class)
                .putExtra("coin_name", coin).putExtra("img", "").putExtra("method_wd", "address")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK", coin.toUpperCase()).putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", coin)
                .putExtra("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME", "null").putExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", "false");
        ActivityController<CoinListAddressActivity> list = Robolectric.buildActivity(CoinListAddressActivity.class, intent).setup();
        ViewGroup rows = list.get().findViewById(R.id.rvAddress);
        assertTrue(Taps.await(() -> rows.getChildCount() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    /** Adds an address as a user does: the add button, the form typed in, a wallet picked as its origin, saved. */
    private static void add(ActivityController<CoinListAddressActivity> list, String label, String address) throws InterruptedException {
        Taps.click(list.get().findViewById(R.id.btnAddAddress));
        Intent form = shadowOf(list.get()).getNextStartedActivity();
        list.pause();
        CoinAddAddressActivity add = Robolectric.buildActivity(CoinAddAddressActivity.class, form).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) add.findViewById(R.id.etRecipientsName)).setText("Budi");
        ((EditText) add.findViewById(R.id.etAddressLabel)).setText(label);
        ((EditText) add.findViewById(R.id.etRecipientAddress)).setText(address);
        Taps.click(add.findViewById(R.id.etSelectAddressOrigin));
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvWallet));
        // The origin type the form sends.
        assertEquals("wallet", add.getViewModel().getOriginType().getValue().toLowerCase());
        Taps.click(add.findViewById(R.id.etSelectWallet));
        Taps.click(Taps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Paper wallet"));
        assertTrue("the form is not complete", add.findViewById(R.id.btnSaveCoinAddress).isEnabled());
        Taps.click(add.findViewById(R.id.btnSaveCoinAddress));
        assertTrue("not saved", Taps.await(add::isFinishing));
        shadowOf(list.get()).receiveResult(form, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        list.resume();
    }

    @Test
    public void aPickedAddressGoesBackToTheWithdrawForm() throws Exception {
        CoinListAddressActivity list = open("btc").get();
        ViewGroup rows = list.findViewById(R.id.rvAddress);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("91", picked.getStringExtra("KEY_NAME_ADDRESS_ACCOUNT_ID"));
        assertEquals(ADDRESS, picked.getStringExtra("KEY_NAME_WITHDRAWAL_ADDRESS"));
        assertEquals("Cold wallet", picked.getStringExtra("KEY_NAME_LABEL"));
        assertEquals("Budi", picked.getStringExtra("KEY_NAME_WITHDRAWAL_RECEIVERNAME"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void inEditModeEachRowOpensItsEditScreenAndItsNewLabelIsListed() throws Exception {
        ActivityController<CoinListAddressActivity> controller = open("btc");
        CoinListAddressActivity list = controller.get();
        ViewGroup rows = list.findViewById(R.id.rvAddress);
        // The edit icon, drawn and on screen (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(list.findViewById(R.id.ivEditMode)));
        // Each row: its place, id, label, and the label typed in its edit screen.
        String[][] edits = {{"0", "91", "Cold wallet", "Hardware wallet"}, {"1", "92", "Exchange deposit", "Payroll exchange"}};
        for (String[] edit : edits) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            rows.getChildAt(Integer.parseInt(edit[0])).performClick();
            Intent form = shadowOf(list).getNextStartedActivity();
            assertEquals("id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity", form.getComponent().getClassName());
            assertEquals(edit[1], form.getStringExtra("KEY_NAME_ADDRESS_ID"));
            assertEquals(edit[2], form.getStringExtra("KEY_NAME_ADDRESS_LABEL"));
            assertTrue(!list.isFinishing());
            // The label typed and saved (finance/post-saved-address), then the list, back in front, reloads.
            controller.pause();
            CoinAddAddressActivity screen = Robolectric.buildActivity(CoinAddAddressActivity.class, form).setup().get();
            ((EditText) screen.findViewById(R.id.etAddressLabel)).setText(edit[3]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(screen.findViewById(R.id.btnSaveCoinAddress));
            assertTrue("not saved", Taps.await(screen::isFinishing));
            shadowOf(list).receiveResult(form, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            controller.resume();
            // A row reads its receiver's name and its label.
            assertTrue(edit[3], Taps.await(() -> Taps.withText(rows, edit[3]) != null));
            assertNull(Taps.withText(rows, edit[2]));
        }
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: the sheet's Delete is on screen (before: its row empty, 0 high, the word beside it)
    public void anAddressDeletedInEditModeLeavesTheList() throws Exception {
        CoinListAddressActivity list = open("btc").get();
        ViewGroup rows = list.findViewById(R.id.rvAddress);
        try {
            assertTrue(list.findViewById(R.id.ivEditMode).isEnabled());
            Taps.click(Taps.onScreen(list.findViewById(R.id.ivEditMode)));
            // saved-address-withdraw.json's second BTC address: its delete, revealed by a swipe, then confirmed.
            View delete = rows.getChildAt(1).findViewById(R.id.tvDeleteAddress);
            assertTrue(delete.isEnabled());
            Taps.click(delete);
            View confirm = Taps.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.consDelete));
            assertNotNull(Taps.withExactText(confirm, "Delete"));
            Taps.click(confirm);
            // finance/delete-saved-address (before: no route answered it, and the address stayed); the list, loaded again, holds the first alone.
            String removed = list.getString(R.string.toast_address_successfully_removed);
            assertTrue(Taps.await(() -> Taps.withText(list.findViewById(android.R.id.content), removed) != null));
            assertTrue(Taps.await(() -> Taps.withText(rows, "Exchange deposit") == null && Taps.withText(rows, "Cold wallet") != null));
        } finally {
            MockEndpoints.INSTANCE.getDeletedAddresses().clear();
        }
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void aDeleteCancelledLeavesEveryAddressListed() throws Exception {
        CoinListAddressActivity list = open("btc").get();
        ViewGroup rows = list.findViewById(R.id.rvAddress);
        Taps.click(Taps.onScreen(list.findViewById(R.id.ivEditMode)));
        Taps.click(rows.getChildAt(0).findViewById(R.id.tvDeleteAddress));
        Taps.click(Taps.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.icClose)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first address stays, beside the second (before: its row was taken off at the tap, and the second shown twice).
        assertNotNull(Taps.withText(rows, "Cold wallet"));
        assertNotNull(Taps.withText(rows, "Exchange deposit"));
    }

    @Test
    public void twoAddressesAddedWithTheirLabelsAreBothListed() throws Exception {
        // A coin of its own, so that the other tests' list keeps the fixture's two addresses.
        ActivityController<CoinListAddressActivity> list = open("eth");
        add(list, "Savings", "0x52908400098527886E0F7030069857D2E4169EE7");
        add(list, "Trading", "0x8617E340B3D01FA5F11F306F4090FD50E238070D");
        View rows = list.get().findViewById(R.id.rvAddress);
        assertTrue("the two are not listed", Taps.await(() -> Taps.withText(rows, "Trading") != null));
        assertNotNull("the first is no longer listed", Taps.withText(rows, "Savings"));
    }
}
