package id.co.alrozo.feature.home.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account2.AccountManager;

import app.fund.FundUseCase;
import app.market4.FavouriteListUseCase;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;

import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity;
import id.co.alrozo.feature.search.lite.ui.SearchActivityLite;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import showcase.ShowCaseModel;

import user.profile.ProfileResponse;

/** The lite home tab of a signed-in user: a coin row opens its pair's detail, the starred pairs are listed, the answer's promos open their pages and move on one every five seconds, the quick buy shortcut opens quick buy, the other features open in a sheet under its title, the bell opens the notifications, the balance can be masked, deposit opens the deposit methods, "show all" the news, the profile and search icons their screens, and the tour opens unless it was skipped. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Before
    public void signedIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
        FundUseCase.setBalanceHidden(RuntimeEnvironment.getApplication(), false);
    }

    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /** Closes the screens, which observe process-wide data, so that later tests do not feed them. */
    @After
    public void close() {
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
    }

    private MainActivity open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // The home tab is laid out by the pager, and taps are taken a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theBellOpensTheInAppNotifications() {
        MainActivity main = open();
        View bell = main.findViewById(R.id.ivNotification);
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        assertEquals("id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity", next().getComponent().getClassName());
    }

    @Test
    public void tappingTheBalanceMasksItAndStoresTheChoice() {
        MainActivity main = open();
        TextView balance = main.findViewById(R.id.tvAsset);
        String shown = balance.getText().toString();
        balance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FundUseCase.isBalanceHidden(main));
        assertEquals(main.getString(R.string.default_hide_balance_currency), balance.getText().toString());
        balance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FundUseCase.isBalanceHidden(main));
        assertEquals(shown, balance.getText().toString());
    }

    @Test
    public void depositOpensTheDepositMethods() {
        MainActivity main = open();
        main.findViewById(R.id.btDeposit).performClick();
        assertEquals("id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity", next().getComponent().getClassName());
    }

    @Test
    public void showAllNewsOpensTheNewsList() {
        MainActivity main = open();
        main.findViewById(R.id.tvNewsShowAll).performClick();
        assertEquals("id.co.alrozo.feature.news.ui.NewsActivity", next().getComponent().getClassName());
    }

    /** The promo list of the news section, beside the news page's own list (rvNews too), once home.json's three promos are in. */
    private static RecyclerView promos(MainActivity main) throws InterruptedException {
        ViewGroup section = (ViewGroup) main.findViewById(R.id.tvNewsShowAll).getParent();
        RecyclerView promoList = null;
        for (int i = 0; i < section.getChildCount(); i++) if (section.getChildAt(i).getId() == R.id.rvNews) promoList = (RecyclerView) section.getChildAt(i);
        RecyclerView promos = promoList;
        assertTrue(Taps.await(() -> promos.getAdapter() != null && promos.getAdapter().getItemCount() == 3));
        return promos;
    }

    @Test
    public void theAnswersPromoIsListedAndATappedOneOpensItsPage() throws Exception {
        MainActivity main = open();
        RecyclerView promos = promos(main);
        assertEquals("Scheduled maintenance on Sunday 02:00", ((TextView) main.findViewById(R.id.tvInformation)).getText().toString());
        // The carousel may have moved on while the answer came: the first promo is tapped once it is back.
        LinearLayoutManager layout = (LinearLayoutManager) promos.getLayoutManager();
        for (int half = 0; half < 40 && layout.findFirstCompletelyVisibleItemPosition() != 0; half++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        View promo = promos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Zero-fee BTC week", ((TextView) promo.findViewById(R.id.tvNewsTitle)).getText().toString());

        promo.performClick();
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://alrozo.co.id/promo/zero-fee-btc", page.getDataString());
    }

    @Test
    public void thePromosMoveOnOneEveryFiveSecondsAndWrapToTheFirst() throws Exception {
        RecyclerView promos = promos(open());
        LinearLayoutManager layout = (LinearLayoutManager) promos.getLayoutManager();
        // The promo shown whole, each time it changes, over 22 s (each promo is the list's width).
        List<Integer> shown = new ArrayList<>();
        for (int half = 0; half < 44; half++) {
            int now = layout.findFirstCompletelyVisibleItemPosition();
            if (shown.isEmpty() || shown.get(shown.size() - 1) != now) shown.add(now);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // It may have moved on while the answer came, so the first promo seen is any one.
        assertTrue(shown.toString(), shown.size() >= 4);
        for (int i = 1; i < shown.size(); i++) assertEquals(shown.toString(), (shown.get(i - 1) + 1) % 3, (int) shown.get(i));
    }

    @Test
    public void theProfileIconOpensTheAccountSettingsAndTheSearchIconTheSearch() {
        MainActivity main = open();
        // Each icon brought on screen (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(main.findViewById(R.id.ivProfileIcon)));
        assertEquals("id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity", next().getComponent().getClassName());
        Taps.click(Taps.onScreen(main.findViewById(R.id.ivSearch)));
        assertEquals("id.co.alrozo.feature.search.lite.ui.SearchActivityLite", next().getComponent().getClassName());
    }

    @Test
    public void theQuickBuyShortcutOpensQuickBuy() throws Exception {
        // The main screen loads the signed-in user's profile (profile.json: KYC approved), as a new process does.
        AccountManager.INSTANCE.setFirstLaunch(true);
        MainActivity main = open();
        assertTrue(Taps.await(() -> AccountManager.accountLiveData.getValue() != null));
        RecyclerView shortcuts = main.findViewById(R.id.gvFeatureIcon);
        shortcuts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        shortcuts.layout(0, 0, 1080, 1920);
        // feature-status.json turns direct buy on: Quick Buy and Recurring, and the other features behind tvOtherFeature.
        assertEquals(2, shortcuts.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvOtherFeature).getVisibility());
        View quickBuy = shortcuts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(main.getString(R.string.quick_buy_title), ((TextView) quickBuy.findViewById(R.id.tvName)).getText().toString());
        // Quick Buy carries the new badge, Recurring none.
        assertEquals("New", ((TextView) quickBuy.findViewById(R.id.tvNewType)).getText().toString());
        assertEquals(View.VISIBLE, quickBuy.findViewById(R.id.tvNewType).getVisibility());
        assertEquals(View.GONE, shortcuts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvNewType).getVisibility());
        quickBuy.performClick();
        // The first visit's page, which goes on to quick buy.
        Taps.started(id.co.alrozo.feature.quick_buy.ui.first_visit.FirstVisitActivity.class);
        AccountManager.accountLiveData.setValue(null);
    }

    @Test
    public void thePendingVerificationCardLeavesOnceTheReloadedProfileIsApproved() throws Exception {
        // The account kept from an earlier load, its KYC pending; the main screen loads it again (profile.json: approved, not locked).
        AccountManager.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"profile\":{\"username\":\"ana_trader\",\"status_kyc\":\"PENDING\",\"is_tx_locked\":false}}", ProfileResponse.class));
        AccountManager.INSTANCE.setFirstLaunch(true);
        // The reload's answer held, as a slow network holds it, until the pending card is seen.
        CountDownLatch answer = new CountDownLatch(1);
        List<String> asked = Taps.record("/api/v3/profile", "", answer);
        MainActivity main = open();
        assertTrue(Taps.await(() -> !asked.isEmpty()));
        View pending = main.findViewById(R.id.tvKycPendingTitle);
        assertTrue(pending != null && pending.isShown());
        answer.countDown();
        assertTrue(Taps.await(() -> "APPROVED".equals(AccountManager.accountLiveData.getValue().getProfile().getStatusKyc())));
        shadowOf(Looper.getMainLooper()).idle();
        Taps.stopRecording();
        // Before: the pending card stayed for the verified user.
        assertFalse(pending.isShown());
        assertFalse(main.findViewById(R.id.tvKycTitle) != null && main.findViewById(R.id.tvKycTitle).isShown());
        AccountManager.accountLiveData.setValue(null);
    }

    @Test
    public void theOtherFeaturesOpenInASheetTitledAboveThem() throws Exception {
        AccountManager.INSTANCE.setFirstLaunch(true);
        MainActivity main = open();
        View other = main.findViewById(R.id.tvOtherFeature);
        assertTrue(Taps.await(() -> AccountManager.accountLiveData.getValue() != null && other.isShown()));
        Taps.click(other);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View title = sheet.findViewById(R.id.tvTitle), features = sheet.findViewById(R.id.rvFeatureList);
        assertTrue(title.isShown() && features.isShown());
        int[] titleAt = new int[2], featuresAt = new int[2];
        title.getLocationInWindow(titleAt);
        features.getLocationInWindow(featuresAt);
        // Before: "More features" under its features.
        assertTrue(titleAt[1] + " above " + featuresAt[1], titleAt[1] < featuresAt[1]);
        sheet.dismiss();
        AccountManager.accountLiveData.setValue(null);
    }

    private boolean tourShown(MainActivity main) throws InterruptedException {
        Taps.await(() -> false);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                Fragment tour = page.getChildFragmentManager().findFragmentByTag("app_tour");
                return tour != null && ((DialogFragment) tour).getDialog() != null && ((DialogFragment) tour).getDialog().isShowing();
            }
        }
        throw new AssertionError("no home tab");
    }

    private static void storeTour(boolean skipped) {
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "SHOWCASE_CHAINSHOWCASE_HOME", new ShowCaseModel(0, skipped), "showcase", null);
    }

    @Test
    public void theTourOpensUnlessTheUserSkippedIt() throws Exception {
        storeTour(false);
        assertTrue(tourShown(open()));
        storeTour(true);
        assertFalse(tourShown(open()));
    }

    /** Opens the lite detail that the intent starts, as Android would; its title and, once market/data answers, its price. */
    private static String[] titleAndPriceOf(Intent intent) throws InterruptedException {
        assertEquals(MarketDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MarketDetailActivity> detail = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup();
        TextView price = detail.get().findViewById(R.id.tvToolbarTextSubTitle);
        Taps.await(() -> price.getText().toString().matches(".*[0-9].*"));
        String[] shown = {((TextView) detail.get().findViewById(R.id.tvToolbarTextTitle)).getText().toString(),
                price.getText().toString().replaceAll("[^0-9]", "")};
        detail.pause().stop().destroy();
        return shown;
    }

    @Test
    public void aTrendingCoinOpensItsPairsDetailWithItsPrice() throws Exception {
        MainActivity main = open();
        View trending = main.findViewById(R.id.rvTrendingCoin);
        assertTrue(Taps.await(() -> Taps.withExactText(trending, "ETH") != null && Taps.withExactText(trending, "BTC") != null));
        Taps.tapClickable(Taps.withExactText(trending, "ETH"));
        String[] eth = titleAndPriceOf(next());
        assertEquals("ETH", eth[0]);
        // market-data.json: ETH/IDR's last_price 40000000, BTC/IDR's 650000000.
        assertTrue(eth[1], eth[1].startsWith("40000000"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withExactText(trending, "BTC"));
        String[] btc = titleAndPriceOf(next());
        assertEquals("BTC", btc[0]);
        assertTrue(btc[1], btc[1].startsWith("650000000"));
    }

    /** Opens the pair's lite detail from the home's search, the coin typed and its row tapped, as a user does, taps its star on screen and goes back to the home; whether the pair is starred. */
    private static boolean tapTheStar(ActivityController<MainActivity> home, String coin, String pair) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(home.get().findViewById(R.id.ivSearch)));
        Intent intent = next();
        home.pause().stop();
        ActivityController<SearchActivityLite> search = Robolectric.buildActivity(SearchActivityLite.class, intent).setup();
        Taps.type(search.get().findViewById(R.id.etSearch), coin);
        View results = search.get().findViewById(R.id.rvResultSearch);
        // The typed coin's pair alone is listed (market-pairs.json: no BTC/IDR).
        assertTrue(Taps.await(() -> Taps.withText(results, pair) != null && Taps.withText(results, "BTC/IDR") == null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withText(results, pair)));
        Intent toDetail = Taps.started(MarketDetailActivity.class);
        search.pause().stop().destroy();
        ActivityController<MarketDetailActivity> detail = Robolectric.buildActivity(MarketDetailActivity.class, toDetail).setup();
        TextView price = detail.get().findViewById(R.id.tvToolbarTextSubTitle);
        Taps.await(() -> price.getText().toString().matches(".*[0-9].*"));
        View star = Taps.onScreen(detail.get().findViewById(R.id.ivFavorite));
        Taps.click(star);
        boolean starred = star.isSelected();
        detail.pause();
        home.restart().resume();
        detail.stop().destroy();
        return starred;
    }

    @Test
    public void aPairStarredOnItsDetailIsListedBackOnTheHomeAndLeavesOnceUnstarred() throws Exception {
        // The favourites are read from the server on the process's first load; the realtime mock is off, as shipped: no ticker comes.
        FavouriteListUseCase.INSTANCE.setFirstLoad(true);
        MainActivity main = open();
        ActivityController<MainActivity> home = opened.get(0);
        View favourites = main.findViewById(R.id.rvFavouriteCoin);
        assertTrue(Taps.await(() -> main.findViewById(R.id.tvBlankFavoriteTitle).isShown()
                && Taps.withExactText(main.findViewById(R.id.rvTrendingCoin), "BTC") != null));

        assertTrue(tapTheStar(home, "uni", "UNI/IDR"));
        assertTrue(Taps.await(() -> Taps.withExactText(favourites, "UNI") != null));
        assertEquals(View.GONE, main.findViewById(R.id.tvBlankFavoriteTitle).getVisibility());
        assertTrue(tapTheStar(home, "usdt", "USDT/IDR"));
        assertTrue(Taps.await(() -> Taps.withExactText(favourites, "USDT") != null && Taps.withExactText(favourites, "UNI") != null));

        assertFalse(tapTheStar(home, "uni", "UNI/IDR"));
        assertTrue(Taps.await(() -> Taps.withExactText(favourites, "UNI") == null));
        assertTrue(Taps.withExactText(favourites, "USDT") != null);
    }

    @Test
    public void withNoStarredPairTheFavouritesEmptyStateAndTheSectionsShowTheirTexts() throws Exception {
        MainActivity main = open();
        View blank = main.findViewById(R.id.tvBlankFavoriteTitle);
        assertTrue(Taps.await(() -> blank.isShown()));
        assertEquals(main.getString(R.string.favorite), ((TextView) main.findViewById(R.id.tvTitleFavoriteCoin)).getText().toString());
        assertEquals(main.getString(R.string.explore_market), ((TextView) main.findViewById(R.id.btExploreMarket)).getText().toString());
        for (int id : new int[] {R.id.tvBlankFavoriteTitle, R.id.tvBlankFavoriteContent, R.id.tvFavoriteShowAll, R.id.tvTitleTrendingCoin,
                R.id.tvAnnouncementSectionTitle, R.id.tvAnnouncementShowAll, R.id.tvOtherFeature, R.id.titleAsset}) {
            TextView text = main.findViewById(id);
            assertTrue(main.getResources().getResourceEntryName(id), text.isShown() && text.getText().length() > 0);
        }
    }
}
