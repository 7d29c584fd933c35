package id.co.alrozo.usstock.history.ui.history_nta.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.FilterInfo;
import app.navigation.FilterNtaContract;
import app.navigation2.NavigationHelper;

import id.co.alrozo.Taps;

import id.co.alrozo.usstock_history.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Filtering the non-trade activity history: picked types go back to the history, and reset gives the last thirty days. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of the lists is laid out.
@Config(qualifiers = "h2000dp")
public class FilterNtaActivityTest {
    /** As the NTA history's filter button opens it: status, no asset, start, type, end. */
    private static FilterNtaActivity open() {
        Intent intent = NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(),
                "id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity",
                new FilterNtaContract(null, null, 1_700_000_000_000L, null, 1_700_500_000_000L).toJSON());
        FilterNtaActivity activity = Robolectric.buildActivity(FilterNtaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedTypesAreReturnedAsTheFilter() {
        FilterNtaActivity activity = open();
        RecyclerView types = activity.findViewById(R.id.rvType);
        assertEquals(7, types.getChildCount());
        // The types read as words (before: "History filter non-trade activity dividen", ... "split").
        Taps.tapClickable(Taps.withExactText(types, "Dividend"));
        Taps.tapClickable(Taps.withExactText(types, "Stock split"));
        // A type picked shows the reset button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnReset).getVisibility());
        activity.findViewById(R.id.btnSubmit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FilterInfo filter = (FilterInfo) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
        assertEquals("dividen,split", filter.getTypeParamApi());
        assertEquals(Long.valueOf(1_700_000_000_000L), filter.getStartDate());
        assertEquals(Long.valueOf(1_700_500_000_000L), filter.getEndDate());
    }

    @Test
    public void resetReturnsTheLastThirtyDaysOfEveryType() {
        FilterNtaActivity activity = open();
        RecyclerView types = activity.findViewById(R.id.rvType);
        types.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FilterInfo filter = (FilterInfo) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
        assertNull(filter.getTypeParamApi());
        assertEquals(29, (filter.getEndDate() - filter.getStartDate()) / 86_400_000L);
    }
}
