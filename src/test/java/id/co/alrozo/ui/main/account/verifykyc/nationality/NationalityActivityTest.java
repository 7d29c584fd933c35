package id.co.alrozo.ui.main.account.verifykyc.nationality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The nationality list of the account verification shows the countries the backend answers with, alone under its title, and searched, also once the phone is turned. */
@RunWith(RobolectricTestRunner.class)
public class NationalityActivityTest {
    @Test
    public void theAnsweredCountriesAreListed() throws Exception {
        Taps.signIn();
        NationalityActivity activity = Robolectric.buildActivity(NationalityActivity.class).setup().get();
        // general/country comes back on OkHttp's threads.
        assertTrue("no list shown", Taps.await(() -> activity.adapter != null));
        assertEquals(java.util.Arrays.asList("Indonesia", "Malaysia", "Singapore"), activity.adapter.items);
        assertEquals(View.VISIBLE, activity.layoutNationality.getVisibility());
        // The list alone, under its title (before: "Toolbar title", a spinner and "No nationality found" beside it).
        assertFalse(activity.findViewById(R.id.pbNationality).isShown());
        assertFalse(activity.findViewById(R.id.tvNationalityEmpty).isShown());
        assertEquals("Nationality", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
    }

    @Test
    public void turnedTheCountriesAreListedAgainAndSearched() throws Exception {
        Taps.signIn();
        ActivityController<NationalityActivity> screen = Robolectric.buildActivity(NationalityActivity.class).setup();
        assertTrue("no list shown", Taps.await(() -> screen.get().adapter != null));
        // The phone turned: the screen is made anew from its saved state (before: a blank screen, its search dead).
        NationalityActivity turned = screen.recreate().get();
        assertTrue("no list shown", Taps.await(() -> turned.adapter != null));
        turned.etSearchNationality.setText("mal");
        assertEquals(java.util.Arrays.asList("Malaysia"), turned.adapter.items);
        assertEquals(View.VISIBLE, turned.layoutNationality.getVisibility());
        screen.pause().stop().destroy();
    }
}
