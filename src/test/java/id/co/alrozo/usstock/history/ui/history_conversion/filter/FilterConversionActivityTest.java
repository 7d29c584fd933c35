/*
 * Drives the conversion-history filter screen opened with no filter set. The type list's rows must
 * carry their labels, and picking the third row must activate every row. Picking dollars to rupiah
 * and a status must enable submit and finish with RESULT_OK and a FilterInfo for usdidr. Turning
 * the start sheet's year wheel back one year must set the start field to the first of January of
 * that year.
 */
package id.co.alrozo.usstock.history.ui.history_conversion.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.FilterInfo;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNumberPicker;

/** Filtering the conversion history: the picked direction goes back to the history. */
@RunWith(RobolectricTestRunner.class)
public class FilterConversionActivityTest {
    @Test
    public void theRowsShowTheirLabelsAndAllPicksEveryDirection() {
        // getInstance with a null filter builds the same intent the history's filter button sends
        // before any filter exists.
        FilterConversionActivity activity = Robolectric.buildActivity(FilterConversionActivity.class,
                FilterConversionActivity.getInstance(RuntimeEnvironment.getApplication(), null)).setup().get();
        // Idling runs the posted layout and adapter work so the rows exist as children of the
        // RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView types = activity.findViewById(R.id.rvType);
        assertEquals(activity.getString(R.string.history_filter_conversion_type_idrusd),
                ((TextView) types.getChildAt(0).findViewById(R.id.tvNameType)).getText().toString());
        // Row 2 is the last of the three rows. After its click, every laid-out row, the two single
        // directions included, must report itself activated.
        types.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < types.getChildCount(); i++) assertTrue("row " + i, types.getChildAt(i).isActivated());
    }

    @Test
    public void aPickedDirectionIsReturnedAsTheFilter() {
        // As the conversion history's filter button opens it, with no filter set yet.
        FilterConversionActivity activity = Robolectric.buildActivity(FilterConversionActivity.class,
                FilterConversionActivity.getInstance(RuntimeEnvironment.getApplication(), null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView types = activity.findViewById(R.id.rvType);
        assertEquals(3, types.getChildCount());
        // Dollars to rupiah, of any status: both lists need a pick before the filter applies.
        types.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView statuses = activity.findViewById(R.id.rvStatus);
        statuses.getChildAt(statuses.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btnSubmit).isEnabled());
        activity.findViewById(R.id.btnSubmit).performClick();

        // Submitting sets the result and finishes, so the shadow holds both the result code and
        // the intent even though no caller activity exists.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the filter as a Serializable. usdidr is its type parameter for
        // the API, and the display name is the label string of the row that was picked.
        FilterInfo filter = (FilterInfo) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
        assertEquals("usdidr", filter.getTypeParamApi());
        assertEquals(activity.getString(R.string.history_filter_conversion_type_usdidr), filter.getTypeDisplayName());
    }

    @Test
    public void aStartInLastYearIsPickedByTurningTheYearWheel() {
        FilterConversionActivity activity = Robolectric.buildActivity(FilterConversionActivity.class,
                FilterConversionActivity.getInstance(RuntimeEnvironment.getApplication(), null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StockRangeDatePicker range = activity.findViewById(R.id.rpDate);
        Taps.click(range.binding.startDateText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The year wheel turned one year back, as a user turns it, then Ok (before: the sheet crashed on the turn, its day wheel still unfilled).
        NumberPicker year = range.startSheet.getBinding().yearPicker;
        // Whatever year the wheel starts on, the expected start is the first of January of the
        // year before it.
        int before = year.getValue();
        year.setValue(before - 1);
        ((ShadowNumberPicker) Shadow.extract(year)).getOnValueChangeListener().onValueChange(year, before, before - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Taps.click(range.startSheet.getBinding().btOk);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the date fields are set, and the dd MMM yyyy format ignores the time of day. The
        // expected text is therefore the first of January of the turned-to year, formatted in the
        // default locale as the field shows it.
        Calendar start = Calendar.getInstance();
        start.set(before - 1, Calendar.JANUARY, 1);
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(start.getTime()), range.binding.startDateText.getText().toString());
    }
}
