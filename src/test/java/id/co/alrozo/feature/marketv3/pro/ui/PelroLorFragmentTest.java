package id.co.alrozo.feature.marketv3.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.provider.FirebaseInitProvider;

import app.auth.model.LoginState;
import app.dialog.ItemListDialog;
import app.market4.FavouriteListUseCase;
import app.pair.UserFavorite;
import app.signin.SignInRepository;

import database2.PrefsHelper;

import preferences.UserPreferences;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.feature.main.lite.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The lite main screen's market tab: its tabs are the categories of the market/category answer, the
 * first category lists its pairs of the market/pairs answer without a tap, a tapped category lists
 * its pairs and a tapped pair opens its detail; the favourite tab lists the pairs kept as
 * favourites, the held-asset filter narrows the list, in pro mode the search opens the pro
 * search, and a signed-in user is shown the price-alarm showcase.
 */
@RunWith(RobolectricTestRunner.class)
public class PelroLorFragmentTest {
    private ActivityController<MainActivity> screen;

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
    public void aTappedCategoryListsItsPairsAndATappedPairOpensItsDetail() throws InterruptedException {
        View market = marketList();
        tapTab(market, "DeFi");
        View pairs = market.findViewById(R.id.vpMarketList);
        assertTrue(Taps.await(() -> Taps.withText(pairs, "UNI") != null));
        assertNull(Taps.withText(pairs, "ETH"));
        Taps.click(row(Taps.withText(pairs, "UNI")));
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
        Taps.click(screen.get().findViewById(R.id.ivFilter));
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
    public void aSignedInUserIsShownThePriceAlarmShowcase() throws InterruptedException {
        Taps.signIn();
        // What the showcase's work throws on the main thread, which ends the app on a phone.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            marketList();
            // feature-status.json turns price alarms on: half a second after the tab starts, the showcase points at its alarm tab.
            View decor = screen.get().getWindow().getDecorView();
            assertTrue(Taps.await(() -> Taps.withText(decor, screen.get().getString(R.string.showcase_price_alarm_title)) != null));
            assertEquals(new ArrayList<Throwable>(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void inProModeTheSearchOpensTheProSearchWithTheFilterState() throws InterruptedException {
        UserPreferences settings = new UserPreferences();
        settings.setLiteProMode(1);
        PrefsHelper.SharedPrefsCache.write(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_OBJECT_SETTINGS", settings, "additional_data", null);
        marketList();
        Taps.click(screen.get().findViewById(R.id.clSearch));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.search.pro.ui.SearchActivityPro", next.getComponent().getClassName());
        assertEquals("{\"isFilterAsset\":false}", next.getStringExtra("KEY_NAVIGATION"));
    }
}
