package id.co.alrozo.feature.home.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account2.AccountManager;

import app.context.FileStorage;
import app.fund.FundUseCase;
import app.mock.engine.RealtimeMockEngine;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.core.core_notification.NotificationService;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.feature.main.pro.MainActivity;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;
import id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import market.socket.MarketSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pro main screen's home page: its coin list shows the home answer's new coins, each coin opens
 * its pair's pro market detail with its price, and with the realtime mock on the coins take the
 * market summary's prices; the answer's promo and announcement are listed and the promo opens its
 * page; the bell is lit while notifications are unread; a balance hidden on the wallet tab is hidden
 * on the home; the (i) beside the estimated asset explains it, and a pull reloads the account.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<MainActivity> main;

    @Before
    public void signedIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
    }

    /** Closes the screen, which observes process-wide data, and switches the realtime mock off. */
    @After
    public void close() throws ReflectiveOperationException {
        if (main != null) main.pause().stop().destroy();
        // The loaded account lives in a singleton, which outlives one test.
        AccountManager.accountLiveData.setValue(null);
        // The realtime mock's switch, channels and summaries live in singletons, which outlive one test.
        MarketSocketManager.INSTANCE.setMockMode(false);
        RealtimeMockEngine.INSTANCE.getChannelMap().clear();
        forgetSummaries();
    }

    /** The realtime mock reads its summaries file once a process and keeps them; a new process has read none. */
    private static void forgetSummaries() throws ReflectiveOperationException {
        Field read = RealtimeMockEngine.class.getDeclaredField("memorySummary");
        read.setAccessible(true);
        read.set(null, null);
    }

    @Test
    public void theCoinListShowsTheNewCoinsAndEachOpensItsPairWithItsPrice() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View coins = main.get().findViewById(R.id.rvHomeCoinPrice);
        // home.json's new coins, a row of three, each a pair of the market fixtures: UNI/IDR, ETH/IDR and BTC/USDT.
        assertTrue(Taps.await(() -> Taps.withText(coins, "BTC/USDT") != null));
        // market-data.json's last prices: ETH/IDR 40000000, BTC/USDT 41000, UNI/IDR 95000.
        opensItsPairWithItsPrice(coins.findViewById(R.id.llHomeCoinPriceMiddle), "eth_idr", "ETH/IDR", "40000000");
        opensItsPairWithItsPrice(coins.findViewById(R.id.llHomeCoinPriceRight), "btc_usdt", "BTC/USDT", "41000");
        opensItsPairWithItsPrice(coins.findViewById(R.id.llHomeCoinPriceLeft), "uni_idr", "UNI/IDR", "95000");
        // The feature grid's titles are read without arguments; the pro home marks no feature new.
        View quickBuy = Taps.withExactText(main.get().findViewById(R.id.rvHomeFeatureIcon), "Quick Buy");
        assertEquals(View.GONE, ((View) quickBuy.getParent()).findViewById(R.id.tvNewType).getVisibility());
    }

    /** Taps the coin and opens the pro market detail it starts, as Android would: the pair's name and, once market/data answers, its price. */
    private void opensItsPairWithItsPrice(View coin, String id, String pair, String price) throws InterruptedException {
        Taps.click(coin);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MarketDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("KEY_NAVIGATION"), intent.getStringExtra("KEY_NAVIGATION").contains(id));
        ActivityController<MarketDetailActivity> detail = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup();
        assertEquals(pair, ((TextView) detail.get().findViewById(R.id.tvPair)).getText().toString());
        TextView shown = detail.get().findViewById(R.id.tvPriceDetail);
        assertTrue(pair + " shows " + shown.getText(), Taps.await(() -> shown.getText().toString().replaceAll("[^0-9]", "").startsWith(price)));
        detail.pause().stop().destroy();
    }

    /** The price a coin of the list shows (its view id: the row's left, middle or right coin), digits only; empty before the list has rows. */
    private static String price(View coins, int id) {
        Taps.withText(coins, "/");
        TextView shown = coins.findViewById(id);
        return shown == null ? "" : shown.getText().toString().replaceAll("[^0-9]", "");
    }

    @Test
    public void withTheRealtimeMockOnTheCoinsTakeTheMarketSummarysPrices() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View coins = main.get().findViewById(R.id.rvHomeCoinPrice);
        assertTrue(Taps.await(() -> price(coins, R.id.tvHomeCoinPriceValueMiddle).equals("40000000")));
        assertEquals("95000", price(coins, R.id.tvHomeCoinPriceValueLeft));
        // The realtime mock's market summaries file (which its Init data writes from the market list):
        // ETH/IDR and UNI/IDR trading below the home answer's 40.000.000 and 95.000.
        List<String> eth = Arrays.asList("39800000", "39700000", "39600000", "39500000", "39400000");
        List<String> uni = Arrays.asList("94500", "94400", "94300", "94200", "94100");
        switchTheRealtimeMockOn("[{\"pair\":\"ethidr\",\"data\":[\"" + String.join("\",\"", eth)
                + "\"]},{\"pair\":\"uniidr\",\"data\":[\"" + String.join("\",\"", uni) + "\"]}]");
        // What a ticker's parse on a background thread throws, which ends the app on a phone.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            main.resume();
            boolean moved = Taps.await(() -> eth.contains(price(coins, R.id.tvHomeCoinPriceValueMiddle))
                    && uni.contains(price(coins, R.id.tvHomeCoinPriceValueLeft)));
            assertEquals(new ArrayList<Throwable>(), thrown);
            assertTrue(price(coins, R.id.tvHomeCoinPriceValueMiddle) + " " + price(coins, R.id.tvHomeCoinPriceValueLeft), moved);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Writes the realtime mock's market summaries; the user switches the mock on in the internal settings, away from the home. */
    private void switchTheRealtimeMockOn(String summaries) throws ReflectiveOperationException {
        forgetSummaries();
        FileStorage.INSTANCE.ensureFolder("/summary");
        FileStorage.INSTANCE.writeTextFile("/summary", "summary", summaries);
        main.pause();
        ActivityController<MockDataSettingActivity> settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup();
        Taps.click(settings.get().findViewById(R.id.btnRealtimeMock));
        Taps.click(settings.get().findViewById(R.id.btUpdateRealtimeConfig));
        settings.pause().stop().destroy();
    }

    @Test
    public void aPriceUpdateOfTheRowsSecondCoinAloneIsShown() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View coins = main.get().findViewById(R.id.rvHomeCoinPrice);
        assertTrue(Taps.await(() -> price(coins, R.id.tvHomeCoinPriceValueMiddle).equals("40000000")));
        // Only ETH/IDR, the row's second coin, trades (before: the change was told as one of the
        // list's second row, which it lacks, and the row kept the old price).
        List<String> eth = Arrays.asList("39800000", "39700000", "39600000", "39500000", "39400000");
        switchTheRealtimeMockOn("[{\"pair\":\"ethidr\",\"data\":[\"" + String.join("\",\"", eth) + "\"]}]");
        main.resume();
        assertTrue(price(coins, R.id.tvHomeCoinPriceValueMiddle), Taps.await(() -> eth.contains(price(coins, R.id.tvHomeCoinPriceValueMiddle))));
        assertEquals("95000", price(coins, R.id.tvHomeCoinPriceValueLeft));
    }

    @Test
    public void theAnswersPromoAndAnnouncementAreListedAndThePromoOpensItsPage() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView promos = main.get().findViewById(R.id.rvBanner);
        // home.json's banner and announcement.
        assertTrue(Taps.await(() -> Taps.withText(promos, "Zero-fee BTC week") != null));
        assertTrue(Taps.withText(main.get().findViewById(R.id.rvHomeAnnouncement), "Scheduled maintenance on Sunday 02:00") != null);
        Taps.click(promos.getChildAt(0));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://alrozo.co.id/promo/zero-fee-btc", page.getDataString());
    }

    @Test
    public void theBellIsLitWhileNotificationsAreUnreadAndGoesOutOnceTheyAreOpened() throws Exception {
        // A trade notification received and not read, as Firebase hands it to the app's messaging service.
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
                .addData("type_mobile", "trade").addData("deeplink", "alrozo://order/88120").addData("title", "Order filled").build());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView bell = main.get().findViewById(R.id.ivHomeNotification);
        assertEquals(R.drawable.ic_notification_on_daltalio, shadowOf(bell.getDrawable()).getCreatedFromResId());
        Taps.click(bell);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InAppNotificationActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<InAppNotificationActivity> notifications = Robolectric.buildActivity(InAppNotificationActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_notification_off_daltalio, shadowOf(bell.getDrawable()).getCreatedFromResId());
        notifications.pause().stop().destroy();
    }

    @Test
    public void aBalanceHiddenOnTheWalletTabIsHiddenOnTheHome() throws Exception {
        FundUseCase.setBalanceHidden(RuntimeEnvironment.getApplication(), false);
        // The funds load as at a fresh start.
        FundUseCase.INSTANCE.setFirstLoad(true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView asset = main.get().findViewById(R.id.tvHomeEstAsset);
        // finance.json's total.
        assertTrue(asset.getText().toString(), Taps.await(() -> asset.getText().toString().equals("395,000,000 IDR")));
        CustomBottomNavigation tabs = main.get().findViewById(R.id.bnvMain);
        tabs.setSelectedItemId(R.id.menu_wallet);
        assertTrue(Taps.await(() -> main.get().findViewById(R.id.tvAssetValue) != null));
        // The eye at the end of the wallet's balance, tapped.
        long now = SystemClock.uptimeMillis();
        main.get().findViewById(R.id.tvAssetValue).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5000, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FundUseCase.isBalanceHidden(main.get()));
        tabs.setSelectedItemId(R.id.menu_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("XX.XX IDR", asset.getText().toString());
        // Shown again on the wallet, shown again on the home.
        tabs.setSelectedItemId(R.id.menu_wallet);
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.tvAssetValue).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5000, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("395,000,000 IDR", asset.getText().toString());
    }

    @Test
    public void theInfoBesideTheEstimatedAssetExplainsIt() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Taps.click(main.get().findViewById(R.id.ivHomeAssetInfo));
        // The bottom sheet of the estimated asset value, its title and what it means.
        assertNotNull(Taps.inDialogs(main.get().getSupportFragmentManager(), main.get().getString(R.string.est_asset_value_title)));
        assertNotNull(Taps.inDialogs(main.get().getSupportFragmentManager(), main.get().getString(R.string.est_asset_value_description)));
    }

    @Test
    public void aPullReloadsTheAccount() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The account as stored before: not yet verified, under another username.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"budi_lama\",\"status_kyc\":\"PENDING\"}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
        // A second after the last load, when the account manager loads again.
        AccountManager.INSTANCE.setFirstLaunch(true);
        CustomSwipeRefreshLayout home = main.get().findViewById(R.id.srlHomePro);
        long now = SystemClock.uptimeMillis();
        home.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        home.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 900, 0));
        home.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 900, 0));
        // profile.json's account: ana_trader, KYC approved.
        assertTrue(Taps.await(() -> "ana_trader".equals(AccountManager.INSTANCE.getSavedAccount(app).getProfile().getUsername())));
        assertEquals("APPROVED", AccountManager.INSTANCE.getSavedAccount(app).getProfile().getStatusKyc());
        assertEquals("ana_trader", AccountManager.accountLiveData.getValue().getProfile().getUsername());
    }
}
