package id.co.alrozo.core.core_common.shared_activity.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city picker of the KYC address: the cities of the province sent are listed and the one tapped is handed back. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void theTappedCityIsHandedBack() throws Exception {
        // As CitySelectHandler opens it from the address step with the chosen province.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityActivity.class)
                .putExtra("KEY_NAME_PROVINCE_ID", "31");
        CityActivity activity = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        // general/city is answered on OkHttp's threads.
        assertTrue("no cities listed", Taps.await(() -> activity.getAdapter() != null));
        RecyclerView list = activity.findViewById(R.id.recyclerViewCity);
        // DKI Jakarta's two cities, none of Jawa Barat's.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(Taps.withText(list, "Bandung"));
        View row = list.findContainingItemView(Taps.withText(list, "Kota Jakarta Timur"));
        // The row ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Kota Jakarta Timur", shadowOf(activity).getResultIntent().getStringExtra("KEY_NAME_CITY"));
    }
}
