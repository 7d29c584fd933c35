package id.co.alrozo.feature.marketv3.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;

import app.api4.ApiResult;
import app.auth.model.LoginState;
import app.dialog.ItemListDialog;
import app.feature.FeatureStatusCache;
import app.market4.FavouriteListUseCase;
import app.market4.MarketCache;
import app.market4.MarketDataService;
import app.market.list.MarketListContentAdapterBase;
import app.pair.UserFavorite;
import app.signin.SignInRepository;

import database2.PrefsHelper;

import preferences.UserPreferences;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.feature.search.pro.ui.SearchActivityPro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import market.MarketResponse2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import showcaseview.ShowcaseView;

/**
 * The lite main screen's market tab: its tabs are the categories of the market/category answer, the
 * first category lists its pairs of the market/pairs answer without a tap, a tapped category lists
 * its pairs and a tapped pair opens its detail; the favourite tab lists the pairs kept as
 * favourites, the held-asset filter narrows the list, and in pro mode the search opens the pro
 * search. At a fresh start in pro, the pro main screen's market tab lists the pairs and its search
 * finds them. On the pro main screen, a signed-in user's market tab shows the price alarm showcase
 * and, once it is done, the category one.
 */
@RunWith(RobolectricTestRunner.class)
public class PelroLorFragmentTest {
    private ActivityController<MainActivity> screen;
    private ActivityController<id.co.alrozo.feature.main.pro.MainActivity> pro;
    private ActivityController<SearchActivityPro> search;

    @Before
    public void guest() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new LoginState(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The favourites are read from the server only on the process's first load.
        FavouriteListUseCase.INSTANCE.setFirstLoad(true);
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        if (search != null) search.pause().stop().destroy();
        if (pro != null) pro.pause().stop().destroy();
    }

    /** The market list of the market tab, once the home tab has loaded the market. */
    private View marketList() throws InterruptedException {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((CustomBottomNavigation) main.findViewById(R.id.bnvMain)).setSelectedItemId(R.id.menu_market);
        assertTrue(Taps.await(() -> ((ViewPager2) main.findViewById(R.id.mainViewPager)).getCurrentItem() == 1));
        View list = main.findViewById(R.id.fcvMarketList);
        assertTrue(Taps.await(() -> Taps.withText(list, "DeFi") != null));
        return list;
    }

    private static void tapTab(View market, String name) {
        View tab = Taps.withText(market, name);
        while (!(tab instanceof TabLayout.TabView)) tab = (View) tab.getParent();
        Taps.click(tab);
    }

    private static View row(View text) {
        View row = text;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void theFirstCategoryListsItsPairsWithoutATap() throws InterruptedException {
        View pairs = marketList().findViewById(R.id.vpMarketList);
        // Layer 1, the first category of market-category.json (after the favourites), holds BTC and ETH.
        assertTrue(Taps.await(() -> Taps.withText(pairs, "ETH") != null));
        assertNull(Taps.withText(pairs, "UNI"));
    }

    @Test
    public void aPriceChangeUpdatesThePairsRowInPlace() throws InterruptedException {
        View pairs = marketList().findViewById(R.id.vpMarketList);
        assertTrue(Taps.await(() -> Taps.withText(pairs, "ETH") != null));
        View eth = row(Taps.withText(pairs, "ETH"));
        MarketListContentAdapterBase adapter = (MarketListContentAdapterBase) ((RecyclerView) eth.getParent()).getAdapter();
        // The pairs again with ETH's price moved, as a realtime update or a refresh shows them.
        Gson gson = new Gson();
        List<MarketResponse2> moved = new ArrayList<>();
        for (MarketResponse2 pair : adapter.getCurrentList()) {
            MarketResponse2 copy = gson.fromJson(gson.toJson(pair), MarketResponse2.class);
            if (copy.getId().contains("eth")) copy.setLastPrice("39000000");
            moved.add(copy);
        }
        adapter.updateList(moved, false);
        assertTrue(Taps.await(() -> adapter.getCurrentList().stream().anyMatch(pair -> pair.getLastPrice().equals("39000000"))));
        // The same row shows it (before: the row was taken out and a new one put in its place).
        assertSame(eth, row(Taps.withText(pairs, "ETH")));
    }

    @Test
    public void aTappedCategoryListsItsPairsAndATappedPairOpensItsDetail() throws InterruptedException {
        View market = marketList();
        tapTab(market, "DeFi");
        View pairs = market.findViewById(R.id.vpMarketList);
        assertTrue(Taps.await(() -> Taps.withText(pairs, "UNI") != null));
        assertNull(Taps.withText(pairs, "ETH"));
        // The pair's row on screen (before: the list was 0 px high).
        Taps.click(Taps.onScreen(row(Taps.withText(pairs, "UNI"))));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"id\":\"uni_idr\""));
    }

    @Test
    public void theFavouriteTabListsTheFavouritePairs() throws InterruptedException {
        // The favourite pairs kept on the device.
        PrefsHelper.SharedPrefsCache.write(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_USER_FAVORITE",
                new UserFavorite(Arrays.asList("UNI/IDR")), "cache_data", null);
        View market = marketList();
        tapTab(market, "Favorite");
        View pairs = market.findViewById(R.id.vpMarketList);
        assertTrue(Taps.await(() -> Taps.withText(pairs, "UNI") != null));
        assertNull(Taps.withText(pairs, "BTC"));
    }

    @Test
    public void theHeldAssetFilterLeavesOutThePairsTheUserHoldsNoneOf() throws InterruptedException {
        Taps.signIn();
        View market = marketList();
        tapTab(market, "DeFi");
        View pairs = market.findViewById(R.id.vpMarketList);
        assertTrue(Taps.await(() -> Taps.withText(pairs, "UNI") != null));
        // The filter icon (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(screen.get().findViewById(R.id.ivFilter)));
        PelroLorFragment tab = null;
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof PelroLorFragment) tab = (PelroLorFragment) page;
        }
        ItemListDialog filter = (ItemListDialog) tab.getChildFragmentManager().getFragments().get(tab.getChildFragmentManager().getFragments().size() - 1);
        View sheet = filter.getDialog().getWindow().getDecorView();
        Taps.click(row(Taps.withText(sheet, filter.getString(R.string.filter_asset_desc))).findViewById(R.id.swContent));
        // The wallet answer (finance) holds no UNI.
        assertTrue(Taps.await(() -> Taps.withText(pairs, "UNI") == null));
    }

    @Test
    public void inProModeTheSearchOpensTheProSearchWithTheFilterState() throws InterruptedException {
        UserPreferences settings = new UserPreferences();
        settings.setLiteProMode(1);
        PrefsHelper.SharedPrefsCache.write(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_OBJECT_SETTINGS", settings, "additional_data", null);
        marketList();
        Taps.click(Taps.onScreen(screen.get().findViewById(R.id.clSearch)));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.search.pro.ui.SearchActivityPro", next.getComponent().getClassName());
        assertEquals("{\"isFilterAsset\":false}", next.getStringExtra("KEY_NAVIGATION"));
    }

    @Test
    public void atAFreshStartInProTheMarketTabListsThePairsAndItsSearchFindsThem() throws InterruptedException {
        Taps.signIn();
        UserPreferences settings = new UserPreferences();
        settings.setLiteProMode(1);
        PrefsHelper.SharedPrefsCache.write(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_OBJECT_SETTINGS", settings, "additional_data", null);
        // No market loaded yet, as in a new process.
        MarketDataService.subscriptions.clear();
        MarketDataService.status.setValue(new ApiResult.Loading<>(true));
        MarketCache.INSTANCE.getMutableMarketState().setValue(null);
        pro = Robolectric.buildActivity(id.co.alrozo.feature.main.pro.MainActivity.class).setup();
        id.co.alrozo.feature.main.pro.MainActivity main = pro.get();
        // The user opens the market tab once the home has loaded the market.
        assertTrue(Taps.await(() -> MarketDataService.status.getValue() instanceof ApiResult.Success));
        ((CustomBottomNavigation) main.findViewById(R.id.bnvMain)).setSelectedItemId(R.id.menu_market);
        assertTrue(Taps.await(() -> Taps.withText(main.findViewById(R.id.vpMarketList), "ETH") != null));
        assertTrue(Taps.withText(main.findViewById(R.id.vpMarketList), "BTC") != null);

        Taps.click(Taps.onScreen(main.findViewById(R.id.clSearch)));
        search = Robolectric.buildActivity(SearchActivityPro.class, shadowOf(main).getNextStartedActivity()).setup();
        EditText field = search.get().findViewById(R.id.etSearch);
        View results = search.get().findViewById(R.id.rvResultSearch);
        field.setText("eth");
        assertTrue(Taps.await(() -> Taps.withText(results, "ETH/IDR") != null));
        assertNull(Taps.withText(results, "BTC"));
        field.setText("btc");
        assertTrue(Taps.await(() -> Taps.withText(results, "BTC/IDR") != null && Taps.withText(results, "BTC/USDT") != null));
        assertNull(Taps.withText(results, "ETH/IDR"));
    }

    /** The showcase step shown over the screen, or null. */
    private static View showcase(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShowcaseView) return decor.getChildAt(i);
        }
        return null;
    }

    private static String showcaseTitle(ViewGroup decor) {
        return showcase(decor) == null ? null : ((TextView) showcase(decor).findViewById(R.id.tvTitleShowcase)).getText().toString();
    }

    @Test
    public void aSignedInUsersProMarketShowsTheAlarmShowcaseThenTheCategoryOne() throws InterruptedException {
        Taps.signIn();
        // feature-status.json turns price alarms on.
        assertTrue(Taps.await(() -> FeatureStatusCache.INSTANCE.getFlag(null, "price_alarm")));
        List<Throwable> uncaught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> {
            uncaught.add(e);
            handler.uncaughtException(t, e);
        });
        try {
            pro = Robolectric.buildActivity(id.co.alrozo.feature.main.pro.MainActivity.class).setup();
            ViewGroup decor = (ViewGroup) pro.get().getWindow().getDecorView();
            // The main screen starts its market page beside the home; the showcase comes 500 ms after
            // it has started, on its alarm icon.
            String alarm = pro.get().getString(R.string.showcase_price_alarm_title);
            assertTrue(Taps.await(() -> alarm.equals(showcaseTitle(decor))));
            // Its one step's next button finishes it, and the category showcase follows.
            Taps.click(showcase(decor).findViewById(R.id.btnNext));
            assertEquals(pro.get().getString(R.string.all_category), showcaseTitle(decor));
            assertTrue(uncaught.toString(), uncaught.isEmpty());
        } finally {
            thread.setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void aFingerOnTheShowcasesNextButtonBringsTheCategoryOne() throws InterruptedException {
        Taps.signIn();
        assertTrue(Taps.await(() -> FeatureStatusCache.INSTANCE.getFlag(null, "price_alarm")));
        pro = Robolectric.buildActivity(id.co.alrozo.feature.main.pro.MainActivity.class).setup();
        ViewGroup decor = (ViewGroup) pro.get().getWindow().getDecorView();
        String alarm = pro.get().getString(R.string.showcase_price_alarm_title);
        assertTrue(Taps.await(() -> alarm.equals(showcaseTitle(decor))));
        // A touch, not a bare click: the step is taken off after its button's click has run (before: at the touch's end, which cancelled the click, and the tour stopped).
        Taps.fingerOn(showcase(decor).findViewById(R.id.btnNext));
        assertEquals(pro.get().getString(R.string.all_category), showcaseTitle(decor));
    }
}
