package id.co.alrozo.feature.search.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiResult;
import app.market4.MarketCache;
import app.market4.MarketDataService;
import app.navigation3.NavigationManager;
import app.prefs.AppSettings;
import app.prefs.SessionState;
import app.util3.SearchHistoryCache;

import contract.MarketDetailNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import navigation.NavigationRoute;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The lite search, opened from the home tab once it has loaded the market: a typed coin lists its pair, its USDT pair under the USDT header, whose section switches to pro, and a query that matches none shows the not-found state. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityLiteTest {
    private ActivityController<SearchActivityLite> screen;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        // The switch to pro keeps its mode and the pair it opens in singletons that outlive one test.
        SessionState.INSTANCE.setSessionMode(null);
        NavigationManager.Companion.consumePendingState();
    }

    /** The USDT header of the row of the pair. */
    private static TextView header(View results, String pair) {
        return ((View) Taps.withText(results, pair).getParent()).findViewById(R.id.tvUsdtHeader);
    }

    @Test
    public void theRecentSearchesOfferToClearThemInWords() {
        new SearchHistoryCache(RuntimeEnvironment.getApplication()).saveSearch("ETH/IDR");
        screen = Robolectric.buildActivity(SearchActivityLite.class).setup();
        TextView clear = screen.get().findViewById(R.id.tvDeleteHistorySearch);
        assertTrue(clear.isShown());
        // Before: "Delete history search".
        assertEquals("Clear all", clear.getText().toString());
    }

    /** The search, opened once the home tab has loaded the market, as its search icon opens it. */
    private SearchActivityLite open() throws InterruptedException {
        Object before = MarketCache.INSTANCE.getMarketState().getValue();
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_LITE");
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketState().getValue() != before
                && MarketCache.INSTANCE.getMarketState().getValue() instanceof ApiResult.Success));
        screen = Robolectric.buildActivity(SearchActivityLite.class).setup();
        return screen.get();
    }

    @Test
    public void aTypedCoinListsItsPairAndAnUnknownOneShowsNotFound() throws InterruptedException {
        SearchActivityLite search = open();
        View results = search.findViewById(R.id.rvResultSearch);
        ((TextView) search.findViewById(R.id.etSearch)).setText("uni");
        // market-pairs.json: UNI/IDR (Uniswap) of the rupiah pairs.
        assertTrue(Taps.await(() -> Taps.withText(results, "UNI/IDR") != null && Taps.withText(results, "BTC/IDR") == null));
        assertEquals("Search results", ((TextView) search.findViewById(R.id.tvTitleResultSearch)).getText().toString());
        assertFalse(header(results, "UNI/IDR").isShown());

        // BTC/IDR, then the first USDT pair under the USDT header (market-pairs.json: BTC/USDT).
        ((TextView) search.findViewById(R.id.etSearch)).setText("btc");
        assertTrue(Taps.await(() -> Taps.withText(results, "BTC/USDT") != null && Taps.withText(results, "BTC/IDR") != null));
        assertFalse(header(results, "BTC/IDR").isShown());
        assertTrue(header(results, "BTC/USDT").isShown());
        assertEquals(search.getString(R.string.usdt_header), header(results, "BTC/USDT").getText().toString());

        ((TextView) search.findViewById(R.id.etSearch)).setText("zzz");
        assertTrue(Taps.await(() -> search.findViewById(R.id.tvTitleSearchNotFound).isShown()));
        assertEquals(search.getString(R.string.market_not_found_title), ((TextView) search.findViewById(R.id.tvTitleSearchNotFound)).getText().toString());
        assertEquals(search.getString(R.string.market_not_found_desc), ((TextView) search.findViewById(R.id.tvSubtitleSearchNotFound)).getText().toString());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void theUsdtPairsSectionOfATypedQuerySwitchesToPro() throws InterruptedException {
        SearchActivityLite search = open();
        View results = search.findViewById(R.id.rvResultSearch);
        Taps.type(search.findViewById(R.id.etSearch), "usdt");
        // USDT/IDR of the rupiah pairs, then the USDT pairs (market-pairs.json: BTC/USDT), once the last key's search, off the main thread, has replaced the first key's.
        assertTrue(Taps.await(() -> Taps.withText(results, "USDT/IDR") != null && Taps.withText(results, "BTC/USDT") != null && Taps.withText(results, "UNI/IDR") == null));
        // The USDT pairs section, its header over its first pair, at the list's foot (before: the list ran 30 px past the window).
        Taps.click(Taps.onScreen((View) Taps.withText(results, search.getString(R.string.usdt_header)).getParent().getParent()));
        // A USDT pair is traded in pro: the mode switches and the transition screen opens on the pair's pro detail.
        assertEquals("id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity",
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(1), AppSettings.INSTANCE.loadSettingsObject(search).getLiteProMode());
        assertEquals("btc_usdt", ((MarketDetailNavigationContract) ((NavigationRoute.Navigation) NavigationManager.Companion.getPendingState().get()).getNavigation()).id);
        assertTrue(search.isFinishing());
    }

    @Test
    public void aMarketAnsweredAgainListsEachUsdtPairOnce() throws InterruptedException {
        SearchActivityLite search = open();
        // The market answers again while the search is open, as the home tab's refresh fetches it.
        Object first = MarketCache.INSTANCE.getMarketState().getValue();
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_LITE");
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketState().getValue() != first
                && MarketCache.INSTANCE.getMarketState().getValue() instanceof ApiResult.Success));
        RecyclerView results = search.findViewById(R.id.rvResultSearch);
        ((TextView) search.findViewById(R.id.etSearch)).setText("btc");
        assertTrue(Taps.await(() -> Taps.withText(results, "BTC/USDT") != null));
        // Before: BTC/USDT was listed once per market answer.
        assertEquals(1, Taps.rowTexts(results).stream().filter(row -> row.contains("BTC/USDT")).count());
    }
}
