package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiResult;
import app.feature.GeneralUseCase;
import app.fund.FundUseCase;
import app.status.model.AssetDetailModel;

import com.google.gson.Gson;

import id.co.alrozo.wd_coin.R;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Crypto withdraw, step 1: the coin's config is loaded, a valid address and amount go on to step 2 (with the fee of the coin's config, ETH's for ETH), a saved address picked from the book fills the form (the book of the coin and network picked: ETH's holds its own, on ERC20, none on BEP20), an amount above the balance is refused, as is one of only a decimal point, the method picked (to a username or an address) sets the recipient field's hint and shows the network and its warning for an address only, no memo for BTC, and ETH sent to a friend's username on the exchange goes on as an internal transfer; the limit's Raise your limit opens the limit's page. */
@RunWith(RobolectricTestRunner.class)
public class CoinWDStep1ActivityTest {
    private static final String ADDRESS = "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh";

    @Before
    public void signedInWithACoinOpen() {
        Taps.signIn();
        // The coin's detail, as its asset screen holds it: 0.5 BTC on one network.
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson("{\"name\":\"Bitcoin\",\"unit\":\"btc\",\"available\":\"0.5\","
                + "\"group_network\":[{\"network_id\":\"btc\",\"network_name\":\"Bitcoin\"}]}", AssetDetailModel.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opened as the introduction opens it, for a withdrawal to an address; waits for the coin's config. */
    private static CoinWDStep1Activity open() throws InterruptedException {
        return open("btc");
    }

    private static CoinWDStep1Activity open(String coin) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinWDStep1Activity.class)
                .putExtra("coin_name", coin).putExtra("img", "").putExtra("img_png", "").putExtra("method_wd", "address");
        CoinWDStep1Activity step1 = Robolectric.buildActivity(CoinWDStep1Activity.class, intent).setup().get();
        for (int wait = 0; wait < 40 && step1.getWithdrawConfig() == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        return step1;
    }

    /** Types the address, waits for its check, then types the amount after a tap on it. */
    private static void fill(CoinWDStep1Activity step1, String amount) throws InterruptedException {
        fill(step1, ADDRESS, amount);
    }

    private static void fill(CoinWDStep1Activity step1, String address, String amount) throws InterruptedException {
        ((EditText) step1.findViewById(R.id.etAddress)).setText(address);
        for (int wait = 0; wait < 20; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        // Typed key by key after a tap, through the amount's decimal watcher (before: the form did not scroll, the field was 0 high below the screen).
        Taps.type((TextView) step1.findViewById(R.id.etAmount), amount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aValidAddressAndAmountGoOnToStep2WithTheFormAndTheFee() throws Exception {
        CoinWDStep1Activity step1 = open();
        assertEquals(View.VISIBLE, step1.findViewById(R.id.lyMain).getVisibility());
        assertEquals("Bitcoin", ((TextView) step1.findViewById(R.id.etSelectedNetwork)).getText().toString());
        assertEquals("Recipient address", ((TextView) step1.findViewById(R.id.tvLabelInputAddress)).getText().toString());
        fill(step1, "0.1");
        View next = step1.findViewById(R.id.btnNext);
        assertTrue(next.isEnabled());
        next.performClick();
        Intent step2 = shadowOf(step1).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity", step2.getComponent().getClassName());
        assertEquals(ADDRESS, step2.getStringExtra("WITHDRAW_CONFIRMATION_ADDRESS_RECIPIENT"));
        assertEquals("0.1", step2.getStringExtra("WITHDRAW_CONFIRMATION_AMOUNT"));
        assertEquals("btc", step2.getStringExtra("WITHDRAW_CONFIRMATION_NETWORK_ID"));
        assertEquals("address", step2.getStringExtra("method_wd"));
        // The fee of the coin's config.
        assertEquals(0.0005, step2.getDoubleExtra("WITHDRAW_CONFIRMATION_ADMIN_FEE", 0), 1e-9);
        // A completed step 2 closes step 1 too.
        shadowOf(step1).receiveResult(step2, Activity.RESULT_OK, new Intent());
        assertTrue(step1.isFinishing());
    }

    @Test
    public void theLimitsRaiseYourLimitOpensTheLimitsHelpPage() throws Exception {
        // The help links, as the splash's start loads them (general/link_help_zendesk: help-link.json).
        GeneralUseCase.INSTANCE.syncFunction(RuntimeEnvironment.getApplication(), GeneralUseCase.ApiFunction.GET_HELP_LINK, false);
        assertTrue(Taps.await(() -> GeneralUseCase.getHelpLink(RuntimeEnvironment.getApplication()) != null));
        CoinWDStep1Activity step1 = open();
        String raise = step1.getString(R.string.wd_limit_raise_request_clickhere);
        Taps.tapWords(step1.findViewById(R.id.tvWithdrawalRules), raise);
        // The account-upgrade dialog's question opens the limit's page, as the rupiah withdrawal's (before: a sheet of the
        // config's text, empty, the links had no add_wd_limit).
        Taps.tapClickable(Taps.inDialogs(step1.getSupportFragmentManager(), step1.getString(R.string.limit_wd_account_upgrade_what_limit_wd)));
        assertEquals("http://127.0.0.1/help/add-wd-limit", shadowOf(step1).getNextStartedActivity().getDataString());
    }

    @Test
    public void ethsWithdrawalGoesOnWithEthsFee() throws Exception {
        // ETH's detail, as its asset screen holds it: 1.5 ETH on one network.
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson("{\"name\":\"Ethereum\",\"unit\":\"eth\",\"available\":\"1.5\","
                + "\"group_network\":[{\"network_id\":\"eth\",\"network_name\":\"Ethereum (ERC20)\"}]}", AssetDetailModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        CoinWDStep1Activity step1 = open("eth");
        // The info's heading reads as words (before: "Deposit eth").
        assertEquals("Important information about eth", ((TextView) step1.findViewById(R.id.tvTitleInfoWithdraw)).getText().toString());
        fill(step1, "0x52908400098527886E0F7030069857D2E4169EE7", "0.4");
        assertTrue(step1.findViewById(R.id.btnNext).isEnabled());
        step1.findViewById(R.id.btnNext).performClick();
        Intent step2 = shadowOf(step1).getNextStartedActivity();
        assertEquals("0.4", step2.getStringExtra("WITHDRAW_CONFIRMATION_AMOUNT"));
        assertEquals("eth", step2.getStringExtra("WITHDRAW_CONFIRMATION_NETWORK_ID"));
        // ETH's fee (send-coin-config.json's eth), not BTC's 0.0005.
        assertEquals(0.002, step2.getDoubleExtra("WITHDRAW_CONFIRMATION_ADMIN_FEE", 0), 1e-9);
    }

    @Test
    public void theSecondSavedAddressPickedFromTheBookFillsTheAddressAndEnablesNext() throws Exception {
        CoinWDStep1Activity step1 = open();
        ((EditText) step1.findViewById(R.id.etAmount)).setText("0.25");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The address book's icon (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(step1.findViewById(R.id.ivOpenListSavedAddress)));
        Taps.pick(step1, "Exchange deposit");
        assertEquals("bc1q8c6fshw2dlwun7ekn9qwf37cu2rn755upcp6el", ((EditText) step1.findViewById(R.id.etAddress)).getText().toString());
        assertEquals("Exchange deposit", ((TextView) step1.findViewById(R.id.tvRecipientLabel)).getText().toString());
        assertTrue("Next stays disabled", Taps.await(() -> step1.findViewById(R.id.btnNext).isEnabled()));
    }

    @Test
    public void ethsAddressBookOffersEthsOwnAddressAndNoBitcoinOne() throws Exception {
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson("{\"name\":\"Ethereum\",\"unit\":\"eth\",\"available\":\"1.5\","
                + "\"group_network\":[{\"network_id\":\"eth\",\"network_name\":\"Ethereum (ERC20)\"}]}", AssetDetailModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        CoinWDStep1Activity step1 = open("eth");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(step1.findViewById(R.id.ivOpenListSavedAddress));
        // The book (finance/get-saved-address-withdraw, coin=eth): ETH's saved address, not BTC's two.
        ActivityController<CoinListAddressActivity> book = Robolectric.buildActivity(CoinListAddressActivity.class,
                shadowOf(step1).peekNextStartedActivityForResult().intent).setup();
        View rows = book.get().findViewById(id.co.alrozo.R.id.rvAddress);
        assertTrue(Taps.await(() -> Taps.withText(rows, "Hot wallet") != null));
        assertNull(Taps.withText(rows, "Cold wallet"));
        assertNull(Taps.withText(rows, "Exchange deposit"));
        book.pause().stop().destroy();
        Taps.pick(step1, "Hot wallet");
        assertEquals("0x7a3B9c2E41d5F0a6C8e2D4b1F9A0c3E5d7B6a2C4", ((EditText) step1.findViewById(R.id.etAddress)).getText().toString());
    }

    @Test
    public void ethsAddressBookOnTheNetworkPickedOffersNoAddressSavedOnTheOther() throws Exception {
        // ETH's detail, as its asset screen holds it (asset-detail.json): 1.5 ETH on two networks, so the form asks for one.
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson("{\"name\":\"Ethereum\",\"unit\":\"eth\",\"available\":\"1.5\",\"group_network\":["
                + "{\"network_id\":\"eth\",\"network_name\":\"Ethereum (ERC20)\"},{\"network_id\":\"bsc\",\"network_name\":\"BNB Smart Chain (BEP20)\"}]}", AssetDetailModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinWDStep1Activity.class)
                .putExtra("coin_name", "eth").putExtra("img", "").putExtra("img_png", "").putExtra("method_wd", "address");
        CoinWDStep1Activity step1 = Robolectric.buildActivity(CoinWDStep1Activity.class, intent).setup().get();
        RecyclerView networks = Taps.rowsAtOnce(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(networks.getChildAt(1));
        assertTrue(Taps.await(() -> step1.getWithdrawConfig() != null));
        Taps.click(Taps.onScreen(step1.findViewById(R.id.ivOpenListSavedAddress)));
        // The book of ETH on BEP20 (network=bsc) holds none: ERC20's Hot wallet is not offered (before: it was, network aside).
        ActivityController<CoinListAddressActivity> book = Robolectric.buildActivity(CoinListAddressActivity.class,
                shadowOf(step1).peekNextStartedActivityForResult().intent).setup();
        assertTrue(Taps.await(() -> book.get().getViewModel().getAddresses().getValue() instanceof ApiResult.Success));
        assertNull(Taps.withText(book.get().getWindow().getDecorView(), "Hot wallet"));
        assertTrue(Taps.withText(book.get().getWindow().getDecorView(), book.get().getString(R.string.title_empty_list_coin_address)).isShown());
        book.pause().stop().destroy();
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() throws Exception {
        CoinWDStep1Activity step1 = open();
        fill(step1, "0.6");
        TextView error = step1.findViewById(R.id.tvErrorAmountInput);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(step1.getString(R.string.coin_wd_form_withdraw_error_amount_insufficient_balance), error.getText().toString());
        assertFalse(step1.findViewById(R.id.btnNext).isEnabled());
    }

    @Test
    public void anAmountOfOnlyADecimalPointIsRefusedAsZeroWhenTheAddressIsTypedAfterIt() throws Exception {
        CoinWDStep1Activity step1 = open();
        Taps.type((TextView) step1.findViewById(R.id.etAmount), ".");
        // The address typed next, and its check (before: the address's watcher read "." as a number and the screen crashed).
        ((EditText) step1.findViewById(R.id.etAddress)).setText(ADDRESS);
        for (int wait = 0; wait < 20; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals(step1.getString(R.string.coin_wd_form_withdraw_error_amount_equal_to_zero),
                ((TextView) step1.findViewById(R.id.tvErrorAmountInput)).getText().toString());
        assertFalse(step1.findViewById(R.id.btnNext).isEnabled());
    }

    /** Taps the method field and, in the sheet it opens, the method (its row's id). */
    private static void pickMethod(CoinWDStep1Activity step1, int method) {
        Taps.click(step1.findViewById(R.id.selectMethodWD));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The method's row, its label shown (before: an empty row, 0 high).
        Taps.click(Taps.onScreen(sheet.findViewById(method)));
        assertFalse(sheet.isShowing());
    }

    /** Once the form is back from the method's check: whether the network field and its warning show; BTC asks no memo. */
    private static void showsTheNetwork(CoinWDStep1Activity step1, boolean shown) throws InterruptedException {
        assertTrue(Taps.await(() -> step1.findViewById(R.id.btnNext).isShown()));
        assertEquals(shown, step1.findViewById(R.id.etSelectedNetwork).isShown());
        assertEquals(shown, step1.findViewById(R.id.tvWarningMessage).isShown());
        assertFalse(step1.findViewById(R.id.etMemo).isShown());
        assertFalse(step1.findViewById(R.id.tvLabelInputMemo).isShown());
    }

    @Test
    public void theMethodPickedSetsTheRecipientHintAndTheFieldsShown() throws Exception {
        CoinWDStep1Activity step1 = open();
        EditText recipient = step1.findViewById(R.id.etAddress);
        assertEquals(step1.getString(R.string.coin_wd_form_address_recipient_hint_address), recipient.getHint().toString());
        // Before: the memo field showed for BTC, and the network and its warning for a username, beside the containers the form hides.
        showsTheNetwork(step1, true);
        pickMethod(step1, R.id.lyMethodUsername);
        assertEquals("username", step1.getMethodWd());
        assertEquals(step1.getString(R.string.coin_wd_form_address_recipient_hint_username), recipient.getHint().toString());
        showsTheNetwork(step1, false);
        pickMethod(step1, R.id.lyMethodAddress);
        assertEquals("address", step1.getMethodWd());
        assertEquals(step1.getString(R.string.coin_wd_form_address_recipient_hint_address), recipient.getHint().toString());
        showsTheNetwork(step1, true);
    }

    @Test
    public void ethToAFriendsUsernameGoesOnToStep2AsAnInternalTransfer() throws Exception {
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson("{\"name\":\"Ethereum\",\"unit\":\"eth\",\"available\":\"1.5\","
                + "\"group_network\":[{\"network_id\":\"eth\",\"network_name\":\"Ethereum (ERC20)\"}]}", AssetDetailModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        CoinWDStep1Activity step1 = open("eth");
        pickMethod(step1, R.id.lyMethodUsername);
        // finance/check-internal-address: citra_w, a friend invited (referral-downline.json), is a user of the exchange
        // (before: the check failed and Next stayed disabled).
        fill(step1, "citra_w", "0.35");
        View next = step1.findViewById(R.id.btnNext);
        assertTrue(next.isEnabled());
        next.performClick();
        Intent step2 = shadowOf(step1).getNextStartedActivity();
        assertEquals("citra_w", step2.getStringExtra("WITHDRAW_CONFIRMATION_ADDRESS_RECIPIENT"));
        assertEquals("0.35", step2.getStringExtra("WITHDRAW_CONFIRMATION_AMOUNT"));
        assertEquals("1", step2.getStringExtra("WITHDRAW_CONFIRMATION_IS_INTERNAL_ADDRESS"));
        // No fee between users of the exchange (ETH's to an address: 0.002).
        assertEquals(0.0, step2.getDoubleExtra("WITHDRAW_CONFIRMATION_ADMIN_FEE", -1), 1e-9);
    }
}
