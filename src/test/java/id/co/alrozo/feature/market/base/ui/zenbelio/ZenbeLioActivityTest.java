package id.co.alrozo.feature.market.base.ui.zenbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.api4.ApiResult;
import app.auth.model.LoginState;
import app.market4.FavouriteListUseCase;
import app.market4.MarketDataService;
import app.market5.FavoriteCache;
import app.pair.UserFavorite;
import app.signin.SignInRepository;

import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The favourites screen of a guest: it lists the favourite pairs, whose star takes one off, and
 * with no favourite pair it shows the empty state, whose "explore market" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenbeLioActivityTest {
    private ActivityController<ZenbeLioActivity> screen;
    /** What the screen throws on the main thread, which a phone answers by closing the app. */
    private final List<Throwable> crashes = new ArrayList<>();
    private Thread.UncaughtExceptionHandler printer;

    @Before
    public void guest() {
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new LoginState(), null);
        printer = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, thrown) -> crashes.add(thrown));
    }

    @After
    public void close() {
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        Thread.currentThread().setUncaughtExceptionHandler(printer);
    }

    @Test
    public void withNoFavouriteTheEmptyStateLeadsBackToTheMarket() throws InterruptedException {
        // The market tab loads the favourite list before its favourites button opens this screen.
        FavouriteListUseCase.loadFavourites(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(ZenbeLioActivity.class).setup();
        ZenbeLioActivity favourites = screen.get();
        View empty = favourites.findViewById(R.id.lytFavEmpty);
        assertTrue(Taps.await(() -> empty.getVisibility() == View.VISIBLE));
        Taps.click(favourites.findViewById(R.id.btnExploreMarket));
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void theFavouritesAreListedAndAnUnstarredOneIsTakenOff() throws InterruptedException {
        // The market tab has loaded the market (its status a Success without data) and the favourite
        // list before its favourites button opens this screen.
        Object before = MarketDataService.status.getValue();
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_LITE");
        assertTrue(Taps.await(() -> MarketDataService.status.getValue() != before && MarketDataService.status.getValue() instanceof ApiResult.Success));
        PrefsHelper.SharedPrefsCache.write(RuntimeEnvironment.getApplication(), FavoriteCache.INSTANCE.getFavoriteKey(),
                new UserFavorite(Arrays.asList("BTC/IDR", "ETH/IDR")), "cache_data", null);
        FavouriteListUseCase.loadFavourites(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(ZenbeLioActivity.class).setup();
        View list = screen.get().findViewById(R.id.rvNorbeLioFavorites);
        assertTrue(Taps.await(() -> Taps.withExactText(list, "ETH") != null));
        View btc = Taps.withExactText(list, "BTC");
        while (btc.getParent() != list) btc = (View) btc.getParent();
        Taps.click(Taps.onScreen(btc.findViewById(R.id.ivStartFill)));
        assertEquals(Arrays.asList("ETH/IDR"), FavoriteCache.INSTANCE.getUserFavorites(RuntimeEnvironment.getApplication()));
        assertTrue(Taps.await(() -> Taps.withExactText(list, "BTC") == null));
        assertEquals(Collections.emptyList(), crashes);
    }
}
