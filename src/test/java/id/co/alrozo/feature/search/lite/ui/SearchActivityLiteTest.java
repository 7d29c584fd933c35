package id.co.alrozo.feature.search.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.api4.ApiResult;
import app.market4.MarketCache;
import app.market4.MarketDataService;
import app.util3.SearchHistoryCache;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The lite search, opened from the home tab once it has loaded the market: a typed coin lists its pair, its USDT pair under the USDT header, and a query that matches none shows the not-found state. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityLiteTest {
    private ActivityController<SearchActivityLite> screen;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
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

    @Test
    public void aTypedCoinListsItsPairAndAnUnknownOneShowsNotFound() throws InterruptedException {
        // The home tab loads the market before its search icon opens the search.
        Object before = MarketCache.INSTANCE.getMarketState().getValue();
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_LITE");
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketState().getValue() != before
                && MarketCache.INSTANCE.getMarketState().getValue() instanceof ApiResult.Success));
        screen = Robolectric.buildActivity(SearchActivityLite.class).setup();
        SearchActivityLite search = screen.get();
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
}
