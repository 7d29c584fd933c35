package app.chart3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import chart.model.DepthData;
import chart.model.OrderModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The depth chart: a new order book is drawn once the chart takes it, and not before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DepthChartFragmentTest {
    @Test
    public void theChartKeepsItsLabelsUntilItTakesTheNextOrderBook() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DepthChartFragment depth = new DepthChartFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, depth).commitNow();
        depth.updateDepth(new DepthData("1", Arrays.asList(new OrderModel("100", "1"), new OrderModel("99", "2")),
                Arrays.asList(new OrderModel("101", "1"))));
        shadowOf(Looper.getMainLooper()).idle();
        // The first x label is the lowest buy price.
        assertEquals("99", depth.getAxisFormatter().a(0f, null));

        depth.updateDepth(new DepthData("2", Arrays.asList(new OrderModel("200", "1"), new OrderModel("199", "2")),
                Arrays.asList(new OrderModel("201", "1"))));
        Thread.sleep(1000);
        // Drawn now, the chart still labels the book it shows (before: its lists were refilled off the main thread).
        assertEquals("99", depth.getAxisFormatter().a(0f, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("199", depth.getAxisFormatter().a(0f, null));
    }
}
