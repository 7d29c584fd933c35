/*
 * Exercises the pro search against a loaded market. Each test starts with a sign-in and a pro
 * market fetch awaited into MarketCache, since the search matches pairs from that data. The screen
 * is opened either by openFromHome() or by an intent built with NavigationHelper. Text set on
 * etSearch drives the result list, and a tapped row is judged by the next started activity's class
 * and its KEY_NAVIGATION JSON. history() reads the stored recent searches straight from
 * preferences, so tests can see what a tap saves and what a delete clears.
 */
package id.co.alrozo.feature.search.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.market4.MarketCache;
import app.market4.MarketDataService;
import app.navigation.SearchMarketContract;
import app.navigation2.NavigationHelper;
import app.util3.SearchHistoryCache;

import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pro search over the market answer (market/pairs): a query lists the matching pairs in place of
 * the recent searches and pairs, or says that none matches; a pair of the list, or a recent search,
 * opens the pair's pro detail; the recent searches can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityProTest {
    /**
     * The class name is compared as a string.
     */
    private static final String PRO_DETAIL = "id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity";
    private ActivityController<SearchActivityPro> screen;

    @Before
    public void signedInWithTheMarketLoaded() throws InterruptedException {
        Taps.signIn();
        // The home and market tabs load the market list before their search is opened.
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_PRO");
        // Any non-null market data is enough here; without it the search has nothing to match a
        // query against.
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketData().getValue() != null));
    }

    @After
    public void close() {
        // Tears down only a screen a test actually built and that is not already destroyed.
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
    }

    /** The search as the pro home opens it (SearchClickListener): called from "0". */
    private SearchActivityPro openFromHome() {
        // The called_from value "0" is expected to reappear as "from":"0" in the detail's
        // navigation JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivityPro.class).putExtra("called_from", "0");
        screen = Robolectric.buildActivity(SearchActivityPro.class, intent).setup();
        return screen.get();
    }

    /**
     * Climbs from a matched text view to the ancestor that is a direct child of a RecyclerView,
     * which is the row view a test clicks. The text must lie inside a RecyclerView for the loop to
     * stop there.
     */
    private static View row(View text) {
        View row = text;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private String history() {
        // Reads the raw saved history, so assertions see what was persisted, not what the screen
        // shows.
        return PrefsHelper.Reader.get(RuntimeEnvironment.getApplication(), "SHARED_PREF_KEY_SEARCH_HISTORY", "cache_data");
    }

    @Test
    public void aQueryListsTheMatchingPairWhoseTapOpensItsDetailAndIsRemembered() throws InterruptedException {
        SearchActivityPro search = openFromHome();
        ((EditText) search.findViewById(R.id.etSearch)).setText("eth");
        View results = search.findViewById(R.id.rvResultSearch);
        assertTrue(Taps.await(() -> Taps.withText(results, "ETH/IDR") != null));
        // The "eth" results contain no text reading "BTC" at all.
        assertNull(Taps.withText(results, "BTC"));
        Taps.click(row(Taps.withText(results, "ETH/IDR")));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(PRO_DETAIL, next.getComponent().getClassName());
        // A tapped pair is identified by its lowercase underscore id, so ETH/IDR becomes eth_idr.
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"id\":\"eth_idr\""));
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"from\":\"0\""));
        // Tapping a result also remembers it as a recent search and closes the search.
        assertTrue(history().contains("ETH/IDR"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aQueryShowsItsMatchesInPlaceOfThePairsAndAQueryWithNoneTheNotFoundState() throws InterruptedException {
        SearchActivityPro search = openFromHome();
        EditText field = search.findViewById(R.id.etSearch);
        View results = search.findViewById(R.id.rvResultSearch);
        field.setText("usdt");
        assertTrue(Taps.await(() -> Taps.withText(results, "BTC/USDT") != null));
        assertNull(Taps.withText(results, "ETH/IDR"));
        // With matches present, only the results container shows; the default content and the
        // empty state are both hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.resultsContainer).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.defaultContent).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.emptyContainer).getVisibility());

        field.setText("xrp");
        View empty = search.findViewById(R.id.emptyContainer);
        // The not-found state is awaited, because the results change only after the new query is
        // handled.
        assertTrue(Taps.await(() -> empty.getVisibility() == View.VISIBLE));
        assertTrue(Taps.withText(empty, search.getString(R.string.market_not_found_title)) != null);
        // With no match, the results and default content are both hidden, leaving only the empty
        // state.
        assertEquals(View.GONE, search.findViewById(R.id.resultsContainer).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.defaultContent).getVisibility());
    }

    @Test
    public void openedFromTheMarketTabAListedPairOpensItsDetailAsFromTheMarket() throws InterruptedException {
        // The market tab in pro mode opens the search with its contract only (PelroLorNavigationClickListener).
        Intent intent = NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(),
                "id.co.alrozo.feature.search.pro.ui.SearchActivityPro", new SearchMarketContract(false).toJSON());
        // This intent carries no called_from extra, only the contract JSON.
        screen = Robolectric.buildActivity(SearchActivityPro.class, intent).setup();
        SearchActivityPro search = screen.get();
        View pairs = search.findViewById(R.id.rvTrendingSearch);
        // The trending list fills from the cached market, so it is awaited before a row is looked
        // up.
        assertTrue(Taps.await(() -> Taps.withText(pairs, "UNI/IDR") != null));
        // Listed on screen (before: promptBanner, a bare View, took the height and left the list none).
        Taps.rowsAtOnce(pairs, 2);
        Taps.click(row(Taps.withText(pairs, "UNI/IDR")));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(PRO_DETAIL, next.getComponent().getClassName());
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"id\":\"uni_idr\""));
        // Opened this way, the detail is reported as from "1" rather than the home's "0".
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"from\":\"1\""));
    }

    @Test
    public void aRecentSearchOpensItsPairsDetail() throws InterruptedException {
        // The history is seeded before the screen opens so the recent-searches list is bound with
        // it at setup.
        new SearchHistoryCache(RuntimeEnvironment.getApplication()).saveSearch("BTC/IDR");
        SearchActivityPro search = openFromHome();
        View recent = search.findViewById(R.id.rvHistorySearch);
        assertTrue(Taps.await(() -> Taps.withText(recent, "BTC/IDR") != null));
        Taps.click(row(Taps.withText(recent, "BTC/IDR")));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(PRO_DETAIL, next.getComponent().getClassName());
        // A recent search maps to the same pair id a result row would give.
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"id\":\"btc_idr\""));
    }

    @Test
    public void deletingTheRecentSearchesForgetsAndHidesThem() {
        new SearchHistoryCache(RuntimeEnvironment.getApplication()).saveSearch("BTC/IDR");
        SearchActivityPro search = openFromHome();
        // The history section shows only because a search was saved beforehand.
        assertEquals(View.VISIBLE, search.findViewById(R.id.clHistory).getVisibility());
        Taps.click(search.findViewById(R.id.tvDeleteHistorySearch));
        assertEquals(View.GONE, search.findViewById(R.id.clHistory).getVisibility());
        // Deleting clears the stored history as well as hiding the section.
        assertTrue(!history().contains("BTC/IDR"));
    }
}
