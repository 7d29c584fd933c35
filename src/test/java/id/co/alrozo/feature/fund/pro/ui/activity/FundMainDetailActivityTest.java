package id.co.alrozo.feature.fund.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feature.GeneralUseCase;
import app.util.CommonHelpers;
import app.verification.VerificationState;

import app.status.model.Asset;
import app.status.model.AssetSummary;

import database2.PrefsHelper;

import id.co.alrozo.feature.fund.pro.ui.history_trx_filter_asset_type.RenvoNixAssetProFragment;

import id.co.alrozo.R;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import preferences.UserPreferences;

/** Rupiah of the wallet shows the wallet's balance, and its withdraw offers it; its withdrawal limit opens the limit's page; its history lists its own deposit and withdrawal, each opening its transaction. A coin of the wallet: once its detail is answered, withdraw leads into the crypto-withdraw introduction and deposit to the deposit screen with a generated address (the coin's, on its one network), or, for ETH's two networks, with the address of the network picked in their sheet; a row of its history (no spinner beside it) opens that transaction; in pro mode its market opens the sheet of its markets (BTC's two, ETH's one, each with its price and change), titled above them, and a pick opens that market. */
@RunWith(RobolectricTestRunner.class)
public class FundMainDetailActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the wallet's coin row opens it; waits until the coin's detail enables its actions. */
    private static FundMainDetailActivity open() throws InterruptedException {
        return open("btc", "Bitcoin");
    }

    private static FundMainDetailActivity open(String coin, String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundMainDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"type\":\"1\",\"asset\":\"" + coin + "\",\"displayName\":\"" + coin + "\",\"fullName\":\"" + name + "\","
                        + "\"icon\":\"https://x/" + coin + ".svg\",\"iconPng\":\"https://x/" + coin + ".png\"}");
        FundMainDetailActivity detail = Robolectric.buildActivity(FundMainDetailActivity.class, intent).setup().get();
        View withdraw = null;
        for (int wait = 0; wait < 40 && (withdraw == null || !withdraw.isEnabled()); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            withdraw = detail.findViewById(R.id.tvWithdraw);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    private static Intent next() throws InterruptedException {
        Intent next = null;
        for (int wait = 0; wait < 40 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void rupiahShowsTheBalanceTheWalletShows() throws Exception {
        // As the wallet's Rupiah row opens it (type 2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundMainDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"type\":\"2\",\"asset\":\"Rupiah\",\"displayName\":\"Rupiah\"}");
        FundMainDetailActivity detail = Robolectric.buildActivity(FundMainDetailActivity.class, intent).setup().get();
        // finance/asset-detail (coin=idr) is answered on OkHttp's threads; the wallet shows finance.json's 10000000.
        assertTrue(Taps.await(() -> Taps.withText(detail.findViewById(android.R.id.content), "10.000.000 IDR") != null));
        // Titled and labelled in words (before: "idr_asset_detail", "Asset name").
        assertNotNull(Taps.withExactText(detail.getWindow().getDecorView(), "Rupiah wallet"));
        assertNotNull(Taps.withExactText(detail.findViewById(android.R.id.content), "Rupiah balance"));
        // Its withdraw opens the rupiah withdraw with that active balance, which the amount typed there is checked against.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Taps.click(detail.findViewById(R.id.btnWithdraw));
        Intent withdraw = next();
        assertEquals("id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity", withdraw.getComponent().getClassName());
        assertEquals("10000000", withdraw.getStringExtra("active_balance"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void rupiahsHistoryListsItsOwnRowsAndEachOpensItsTransaction() throws Exception {
        // As the wallet's Rupiah row opens it (type 2): finance/history of coin=idr, finance-history.json's rupiah withdrawal and deposit (before: none).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundMainDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"type\":\"2\",\"asset\":\"Rupiah\",\"displayName\":\"Rupiah\"}");
        FundMainDetailActivity detail = Robolectric.buildActivity(FundMainDetailActivity.class, intent).setup().get();
        View content = detail.findViewById(android.R.id.content);
        for (String[] row : new String[][] {{"Withdraw IDR", "WD-IDR-40217", "withdraw"}, {"Deposit IDR", "DP-IDR-30112", "deposit"}}) {
            assertTrue(row[0], Taps.await(() -> Taps.withExactText(content, row[0]) != null));
            assertNull(Taps.withExactText(content, "Withdraw BTC"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            Taps.tapClickable(Taps.withExactText(content, row[0]));
            Intent transaction = next();
            assertEquals("id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity", transaction.getComponent().getClassName());
            String contract = transaction.getStringExtra("KEY_NAVIGATION");
            assertTrue(contract, contract.contains("\"referenceId\":\"" + row[1] + "\"") && contract.contains("\"type\":\"" + row[2] + "\""));
        }
    }

    @Test
    public void rupiahsFrozenBalanceInfoOpensItsHelpPage() throws Exception {
        // The help links, as the splash's start loads them (general/link_help_zendesk).
        GeneralUseCase.INSTANCE.syncFunction(RuntimeEnvironment.getApplication(), GeneralUseCase.ApiFunction.GET_HELP_LINK, false);
        assertTrue(Taps.await(() -> GeneralUseCase.getHelpLink(RuntimeEnvironment.getApplication()) != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundMainDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"type\":\"2\",\"asset\":\"Rupiah\",\"displayName\":\"Rupiah\"}");
        FundMainDetailActivity detail = Robolectric.buildActivity(FundMainDetailActivity.class, intent).setup().get();
        View content = detail.findViewById(android.R.id.content);
        assertTrue(Taps.await(() -> Taps.withText(content, "10.000.000 IDR") != null));
        // The balance's sheet, and in it the frozen balance's info (before: nothing opened).
        Taps.tapClickable(Taps.withExactText(content, "Rupiah balance"));
        View info = ShadowDialog.getLatestDialog().findViewById(R.id.tvFrozenBalanceInfo);
        assertTrue(info.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Taps.click(info);
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1/help/frozen-balance", page.getDataString());
    }

    @Test
    public void rupiahsWithdrawalLimitOpensTheLimitsHelpPage() throws Exception {
        // The help links, as the splash's start loads them (general/link_help_zendesk: help-link.json).
        GeneralUseCase.INSTANCE.syncFunction(RuntimeEnvironment.getApplication(), GeneralUseCase.ApiFunction.GET_HELP_LINK, false);
        assertTrue(Taps.await(() -> GeneralUseCase.getHelpLink(RuntimeEnvironment.getApplication()) != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundMainDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"type\":\"2\",\"asset\":\"Rupiah\",\"displayName\":\"Rupiah\"}");
        FundMainDetailActivity detail = Robolectric.buildActivity(FundMainDetailActivity.class, intent).setup().get();
        View content = detail.findViewById(android.R.id.content);
        assertTrue(Taps.await(() -> Taps.withText(content, "10.000.000 IDR") != null));
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(content, "Withdrawal limit")));
        // The account-upgrade dialog's question opens the limit's page (before: an empty link, the links had no add_wd_limit).
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Taps.tapClickable(Taps.inDialogs(detail.getSupportFragmentManager(), detail.getString(R.string.limit_wd_account_upgrade_what_limit_wd)));
        assertEquals("http://127.0.0.1/help/add-wd-limit", next().getDataString());
    }

    @Test
    public void ethsStakingShowsItsStakeAndOpensItInEarn() throws Exception {
        // The version check, as the start runs it: version.json turns earn on, which loads the staking.
        GeneralUseCase.INSTANCE.loadSection(1, RuntimeEnvironment.getApplication(), null);
        assertTrue(Taps.await(() -> Boolean.TRUE.equals(VerificationState.earnEnabledAlias.getValue())));
        FundMainDetailActivity detail = open("eth", "Ethereum");
        // earn/total-staking: earn-portfolio.json's ETH stake, 0.5 (before: 0, and a tap opened nothing).
        TextView staked = detail.findViewById(R.id.tvValueStaking);
        assertTrue(staked.getText().toString(), Taps.await(() -> staked.getText().toString().equals("0.5 ETH")));
        View staking = detail.findViewById(R.id.llInvestasiEarn);
        assertTrue(staking.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Taps.click(staking);
        Intent earn = next();
        assertEquals("id.co.alrozo.feature.earn.ui.EarnActivity", earn.getComponent().getClassName());
        String contract = earn.getStringExtra("KEY_NAVIGATION");
        assertTrue(contract, contract.contains("\"tabIndex\":1") && contract.contains("\"asset\":\"eth\"") && contract.contains("\"unit\":\"ETH\""));
    }

    @Test
    public void withdrawLeadsAFirstTimerIntoTheIntroductionForTheCoin() throws Exception {
        FundMainDetailActivity detail = open();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Scrolled to on the default screen, as Deposit and Market (before: the three 0 high below its bottom).
        Taps.click(Taps.onScreen(detail.findViewById(R.id.tvWithdraw)));
        Intent intro = next();
        assertEquals("id.co.alrozo.feature.fund.wd.coin.ui.intro.IntroductionWDCoinActivity", intro.getComponent().getClassName());
        assertEquals("btc", intro.getStringExtra("coin_name"));
        assertEquals("https://x/btc.png", intro.getStringExtra("img_png"));
    }

    @Test
    public void depositGeneratesTheAddressAndOpensTheDepositScreen() throws Exception {
        CommonHelpers.INSTANCE.markDepositProGuidanceShown(RuntimeEnvironment.getApplication());
        FundMainDetailActivity detail = open();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Taps.click(Taps.onScreen(detail.findViewById(R.id.tvDeposit)));
        Intent deposit = next();
        assertEquals("id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity", deposit.getComponent().getClassName());
        assertEquals("bc1q9h7garjx8mlg3xlzm4fkw0m6q8s5vpkx2ayd0p", deposit.getStringExtra("address"));
        assertEquals("btc", deposit.getStringExtra("coin_name"));
        assertEquals("direct", deposit.getStringExtra("state"));
    }

    @Test
    public void ethDepositOffersItsTwoNetworksAndShowsTheAddressOfTheOnePicked() throws Exception {
        CommonHelpers.INSTANCE.markDepositProGuidanceShown(RuntimeEnvironment.getApplication());
        FundMainDetailActivity detail = open("eth", "Ethereum");
        // Titled in words (before: "milanor").
        assertNotNull(Taps.withExactText(detail.getWindow().getDecorView(), "ETH Coin detail"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Taps.click(Taps.onScreen(detail.findViewById(R.id.tvDeposit)));
        // The sheet of asset-detail.json's two ETH networks, both rows laid out and read (before: ClassCastException, each row's LinearLayout cast to ConstraintLayout).
        RecyclerView networks = Taps.rowsAtOnce(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 2);
        assertEquals(Arrays.asList("Ethereum (ERC20)", "BNB Smart Chain (BEP20)"), Taps.rowTexts(networks));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(networks.getChildAt(1));
        Intent deposit = next();
        assertEquals("bsc", deposit.getStringExtra("select_network_id"));
        // The deposit screen: the second network's own address, its name and ETH's rules.
        TaldaToProActivity shown = Robolectric.buildActivity(TaldaToProActivity.class, deposit).setup().get();
        assertTrue(Taps.await(() -> Taps.withText(shown.findViewById(R.id.rvCoinRule), "Send only ETH") != null));
        assertEquals("0x8B3c1E5d7F9a2C4e6B8d0F2a4C6e8B0d2F4a6C8e", ((TextView) shown.findViewById(R.id.tvAddressValue)).getText().toString());
        assertEquals("BNB Smart Chain (BEP20)", ((TextView) shown.findViewById(R.id.tvNetworkValue)).getText().toString());
        String balance = ((TextView) shown.findViewById(R.id.tvBalanceTitle)).getText().toString();
        assertTrue(balance, balance.contains("Ethereum"));
        // Its network switch, drawn and on screen (before: no image, 0 x 0), offers both again; Ethereum picked shows its own
        // address, which the copy icon, drawn and on screen alike, puts on the clipboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(shown.findViewById(R.id.ivSelectNetwork)));
        RecyclerView again = Taps.rowsAtOnce(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 2);
        assertEquals(Arrays.asList("Ethereum (ERC20)", "BNB Smart Chain (BEP20)"), Taps.rowTexts(again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(again.getChildAt(0));
        TextView address = shown.findViewById(R.id.tvAddressValue);
        assertTrue(Taps.await(() -> address.getText().toString().equals("0x3f5CE5FBFe3E9af3971dD833D26bA9b5C936f0bE")));
        assertEquals("Ethereum (ERC20)", ((TextView) shown.findViewById(R.id.tvNetworkValue)).getText().toString());
        Taps.click(Taps.onScreen(shown.findViewById(R.id.ivCopyAddress)));
        ClipboardManager clipboard = (ClipboardManager) shown.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0x3f5CE5FBFe3E9af3971dD833D26bA9b5C936f0bE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shown.finish();
    }

    @Test
    public void uniDepositGeneratesUnisAddressOnItsOneNetwork() throws Exception {
        CommonHelpers.INSTANCE.markDepositProGuidanceShown(RuntimeEnvironment.getApplication());
        // UNI has no address yet (asset-detail.json), on one network, Ethereum (ERC20).
        FundMainDetailActivity detail = open("uni", "Uniswap");
        // None held, as the wallet (finance.json) holds none (before: 12.5 UNI).
        assertEquals("0 UNI", ((TextView) detail.findViewById(R.id.tvAssetValue)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Taps.click(Taps.onScreen(detail.findViewById(R.id.tvDeposit)));
        Intent deposit = next();
        TaldaToProActivity shown = Robolectric.buildActivity(TaldaToProActivity.class, deposit).setup().get();
        // deposit/get-deposit-info (deposit-info.json's uni): its rules, brought on screen, and no failed page
        // (before: no rules, and "Failed to load the page", the request sent past the mock backend).
        assertTrue(Taps.await(() -> Taps.withText(shown.findViewById(R.id.rvCoinRule), "Send only UNI") != null));
        Taps.onScreen(Taps.withText(shown.findViewById(R.id.rvCoinRule), "Send only UNI"));
        assertNull(Taps.inDialogs(shown.getSupportFragmentManager(), "Failed to load the page"));
        assertEquals("0x4E2b7c1A9d3F5e6B8c0D2f4A6b8C0d2E4f6A8b0C", ((TextView) shown.findViewById(R.id.tvAddressValue)).getText().toString());
        assertEquals("Ethereum (ERC20)", ((TextView) shown.findViewById(R.id.tvNetworkValue)).getText().toString());
        shown.finish();
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aRowOfTheCoinsHistoryTappedOnItsTextOpensItsTransaction() throws Exception {
        FundMainDetailActivity detail = open("eth", "Ethereum");
        View list = detail.findViewById(R.id.recyclerViewHistoryTrx);
        assertTrue(Taps.await(() -> Taps.withExactText(list, "Withdraw ETH") != null));
        // No spinner beside the rows (before: pbHistory stood outside the switcher that hides it).
        assertFalse(detail.findViewById(R.id.pbHistory).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Taps.tapClickable(Taps.withExactText(list, "Withdraw ETH"));
        Intent transaction = next();
        assertEquals("id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity", transaction.getComponent().getClassName());
        String contract = transaction.getStringExtra("KEY_NAVIGATION");
        assertTrue(contract, contract.contains("\"referenceId\":\"2051620\""));
        assertTrue(contract, contract.contains("\"asset\":\"eth\""));
        assertTrue(contract, contract.contains("\"type\":\"withdraw\""));
    }

    @Test
    public void inProModeTheCoinsMarketOpensTheSheetOfItsMarketsTitledAboveThemAndAPickOpensThatMarket() throws Exception {
        UserPreferences pro = new UserPreferences();
        pro.setLiteProMode(1);
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_OBJECT_SETTINGS", pro, "additional_data", null);
        // Each coin, its markets (asset-detail.json's pair_percent, market-pairs.json's price and change) and the one picked
        // (before: no pair_percent, an empty sheet).
        String[][][] coins = {{{"btc", "Bitcoin", "BTC/USDT"}, {"BTC/IDR", "650.000.000", "+ 1.01 %"}, {"BTC/USDT", "41,000.00", "0.0 %"}},
                {{"eth", "Ethereum", "ETH/IDR"}, {"ETH/IDR", "40.000.000", "-0.99 %"}}};
        for (String[][] coin : coins) {
            FundMainDetailActivity detail = open(coin[0][0], coin[0][1]);
            Taps.click(Taps.onScreen(detail.findViewById(R.id.tvMarket)));
            Dialog sheet = ShadowDialog.getLatestDialog();
            View title = sheet.findViewById(R.id.tvTitle);
            ViewGroup list = sheet.findViewById(R.id.recyclerView);
            assertEquals("Choose a market", ((TextView) title).getText().toString());
            int[] titleAt = new int[2], listAt = new int[2];
            title.getLocationInWindow(titleAt);
            list.getLocationInWindow(listAt);
            // Before: the title under the list.
            assertTrue(titleAt[1] + " above " + listAt[1], title.isShown() && titleAt[1] < listAt[1]);
            assertNotNull(Taps.withExactText(list, coin[1][0]));
            assertEquals(coin.length - 1, list.getChildCount());
            for (int row = 1; row < coin.length; row++) {
                for (String text : coin[row]) assertNotNull(text, Taps.withExactText(list.getChildAt(row - 1), text));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withExactText(list, coin[0][2]));
            // The pick opens that market's pro detail, which shows its price.
            Intent market = next();
            assertEquals("id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity", market.getComponent().getClassName());
            ActivityController<MarketDetailActivity> opened = Robolectric.buildActivity(MarketDetailActivity.class, market).setup();
            String price = coin[coin[0][2].equals(coin[1][0]) ? 1 : 2][1].replaceAll("[.,]00$", "").replaceAll("[^0-9]", "");
            boolean shown = Taps.await(() -> ((TextView) opened.get().findViewById(R.id.tvPriceDetail)).getText().toString().replaceAll("[^0-9]", "").startsWith(price));
            opened.pause().stop().destroy();
            assertTrue(coin[0][2] + " at " + price, shown);
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void theHistoryFiltersCoinPickOffersAllCoinsFirst() throws Exception {
        // The balance as the wallet stores it once loaded.
        Asset btc = new Asset();
        btc.setName("btc");
        btc.setDisplayName("btc");
        btc.setCoinName("Bitcoin");
        new PrefsHelper().b_saveObject(RuntimeEnvironment.getApplication(), new AssetSummary("250000", new ArrayList<>(Arrays.asList(btc))), "cache_data", "SHARED_PREF_KEY_FINANCE_BALANCE");
        FundMainDetailActivity detail = open();
        // The coin picker, as the history filter's coin row opens it (OpenAssetTypeAction).
        RenvoNixAssetProFragment picker = new RenvoNixAssetProFragment();
        detail.setFragmentVisible(picker, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = picker.requireView().findViewById(R.id.recyclerViewAssetPro);
        // All coins first, then Rupiah and the cached coin (before: no All coins, so no way back to every coin).
        java.util.List<String> rows = Taps.rowTexts(list);
        assertEquals(rows.toString(), 3, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("All coins") && rows.get(2).startsWith("BTC"));
    }
}
