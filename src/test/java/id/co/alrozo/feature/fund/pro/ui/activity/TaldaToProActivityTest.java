package id.co.alrozo.feature.fund.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.fund.FundUseCase;
import app.status.model.AssetDetailModel;

import com.google.gson.Gson;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coin deposit screen: it shows the address the coin's detail generated, on its network, with no memo or warning for a coin that has none, copies it and saves and shares its QR code; it shows the coin's deposit rules. */
@RunWith(RobolectricTestRunner.class)
public class TaldaToProActivityTest {
    private static final String ADDRESS = "bc1q9h7garjx8mlg3xlzm4fkw0m6q8s5vpkx2ayd0p";

    @Before
    public void signedInWithACoinOpen() {
        Taps.signIn();
        // The coin's detail, as its asset screen holds it.
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson("{\"name\":\"Bitcoin\",\"unit\":\"btc\",\"available\":\"0.5\","
                + "\"require_memo\":false,\"group_network\":[{\"network_id\":\"btc\",\"network_name\":\"Bitcoin\"}]}", AssetDetailModel.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGeneratedAddressIsShownOnItsNetworkAndCopied() throws Exception {
        // As the coin's detail opens it once the address is generated.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaToProActivity.class)
                .putExtra("state", "direct").putExtra("coin_name", "btc").putExtra("img", "").putExtra("img_png", "")
                .putExtra("coin_display_name", "btc").putExtra("coin_fullname", "Bitcoin")
                .putExtra("select_network", "Bitcoin").putExtra("select_network_id", "btc").putExtra("address", ADDRESS);
        TaldaToProActivity deposit = Robolectric.buildActivity(TaldaToProActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ADDRESS, ((TextView) deposit.findViewById(R.id.tvAddressValue)).getText().toString());
        assertEquals("Bitcoin", ((TextView) deposit.findViewById(R.id.tvNetworkValue)).getText().toString());
        // The copy icon, drawn and on screen (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(deposit.findViewById(R.id.ivCopyAddress)));
        ClipboardManager clipboard = (ClipboardManager) deposit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ADDRESS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // BTC takes no memo (deposit-info.json): the memo's label, value and Copy are hidden with their row (before: lyMemo an empty View, the Copy shown beside it).
        assertTrue(Taps.await(() -> Taps.withText(deposit.findViewById(R.id.rvCoinRule), "Send only BTC") != null));
        for (int memo : new int[] {R.id.tvMemoLabel, R.id.tvMemoValue, R.id.ivCopyMemo}) {
            assertFalse(deposit.getResources().getResourceEntryName(memo) + " is shown", deposit.findViewById(memo).isShown());
        }
        // Nor a warning: DepositInfoBinder shows clWarning only for the coin's warnings, which BTC has none of (before: clWarning a bare View, the message, list and read-info line shown beside it).
        for (int warning : new int[] {R.id.tvWarningMessage, R.id.rvWarningMessage, R.id.tvExtraInfo}) {
            assertFalse(deposit.getResources().getResourceEntryName(warning) + " is shown", deposit.findViewById(warning).isShown());
        }
        // Its QR code saved and shared, Save and Share scrolled to on the default screen (before: 0 px tall, below it).
        assertTrue("no QR code", Taps.await(() -> ((ImageView) deposit.findViewById(R.id.ivQRCode)).getDrawable() != null));
        Taps.click(Taps.onScreen(deposit.findViewById(R.id.btnSave)));
        assertNotNull(Taps.withExactText(deposit.getWindow().getDecorView(), deposit.getString(R.string.success_saved_image)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(deposit.findViewById(R.id.btnShare)));
        Intent share = shadowOf(deposit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/*", share.getAction() + " " + share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void ethsDepositShowsEthsRules() throws Exception {
        // ETH's detail, as its asset screen holds it: its address on its one network.
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson("{\"name\":\"Ethereum\",\"unit\":\"eth\",\"available\":\"1.5\",\"require_memo\":false,"
                + "\"group_network\":[{\"network_id\":\"eth\",\"network_name\":\"Ethereum (ERC20)\",\"network_address\":\"0x3f5CE5FBFe3E9af3971dD833D26bA9b5C936f0bE\"}]}", AssetDetailModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        // As ETH's detail opens it: the coin's address, on its network.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaToProActivity.class)
                .putExtra("state", "direct").putExtra("coin_name", "eth").putExtra("img", "").putExtra("img_png", "")
                .putExtra("coin_display_name", "eth").putExtra("coin_fullname", "Ethereum")
                .putExtra("select_network", "Ethereum (ERC20)").putExtra("select_network_id", "eth");
        TaldaToProActivity deposit = Robolectric.buildActivity(TaldaToProActivity.class, intent).setup().get();
        assertTrue(Taps.await(() -> Taps.withText(deposit.findViewById(R.id.rvCoinRule), "Send only ETH, on the network shown") != null));
        // The QR code above the rules, made off the main thread, which would push them below the screen once scrolled to.
        assertTrue("no QR code", Taps.await(() -> ((ImageView) deposit.findViewById(R.id.ivQRCode)).getDrawable() != null));
        // Both rules on screen, scrolled to (before: the warning box, a bare View, took the height and left the rules none; then they lay below the screen).
        Taps.rowsAtOnce(Taps.onScreen(deposit.findViewById(R.id.rvCoinRule)), 2);
        assertNull(Taps.inDialogs(deposit.getSupportFragmentManager(), deposit.getString(R.string.wallet_failed_load_page_title)));
        // Its title and the rules' heading read as words (before: "Wallet deposit eth", "Deposit eth").
        assertNotNull(Taps.withExactText(deposit.findViewById(R.id.appbar), "Deposit eth"));
        assertEquals("Important information about eth", ((TextView) deposit.findViewById(R.id.tvInfoDeposit)).getText().toString());
        deposit.finish();
    }
}
