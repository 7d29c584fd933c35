package id.co.alrozo.core.core_common.shared_activity.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The country picker: the countries are listed and the one tapped is handed back; the selected country's row asks them again, back leaves with none; a blocked country is refused. */
@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** As CustomEditTextCountry opens it for a phone number, the countries listed. */
    private static CountryActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryActivity.class)
                .putExtra("countryData", "id")
                .putExtra("isNeedPhoneCode", true)
                .putExtra("isNeedBlockedCountry", true)
                .putExtra("isNeedFilteredCountry", false);
        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class, intent).setup().get();
        // The blocked countries come back on OkHttp's threads.
        RecyclerView list = activity.findViewById(R.id.rvCountry);
        assertTrue("no countries listed", Taps.await(() -> activity.getFilteredCodes() != null && list.getAdapter().getItemCount() > 0));
        return activity;
    }

    /** The tap on the row that shows the name. */
    private static CountryActivity tap(String name) throws InterruptedException {
        CountryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvCountry);
        View label = Taps.withText(list, name);
        assertNotNull(name + " is not listed", label);
        View row = list.findContainingItemView(label);
        // The row ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theTappedCountryIsHandedBack() throws Exception {
        CountryActivity activity = tap("Malaysia");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("my", shadowOf(activity).getResultIntent().getStringExtra("resultSelectedCountry"));
    }

    @Test
    public void theSelectedCountrysRowAsksTheCountriesAgainAndTheArrowLeavesWithNonePicked() throws Exception {
        CountryActivity activity = open();
        // The selected country's row, holding its name (before: empty, 0 high, its name below the screen).
        View selected = Taps.onScreen(activity.findViewById(R.id.llSelectedCountry));
        assertNotNull(Taps.withExactText(selected, "( +62) Indonesia"));
        List<String> asked = Taps.record("/api/v3/general/blocked-country");
        try {
            Taps.click(selected);
            assertTrue("the countries were not asked again", Taps.await(() -> !asked.isEmpty()));
        } finally {
            Taps.stopRecording();
        }
        // The toolbar's back arrow (before: below the list, 0 high).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivBackToolbarTextAlign)));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aBlockedCountryIsRefused() throws Exception {
        CountryActivity activity = tap("North Korea");
        assertFalse(activity.isFinishing());
        // The app's toast is a view laid over the screen's content.
        assertNotNull(Taps.withText(activity.findViewById(android.R.id.content), activity.getString(R.string.general_blocked_country)));
    }
}
