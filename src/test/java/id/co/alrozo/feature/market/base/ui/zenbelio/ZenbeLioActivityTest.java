package id.co.alrozo.feature.market.base.ui.zenbelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.auth.model.LoginState;
import app.market4.FavouriteListUseCase;
import app.signin.SignInRepository;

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

/** The favourites screen of a guest: with no favourite pair it shows the empty state, whose "explore market" closes it. */
@RunWith(RobolectricTestRunner.class)
public class ZenbeLioActivityTest {
    private ActivityController<ZenbeLioActivity> screen;

    @Before
    public void guest() {
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new LoginState(), null);
    }

    @After
    public void close() {
        if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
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
}
