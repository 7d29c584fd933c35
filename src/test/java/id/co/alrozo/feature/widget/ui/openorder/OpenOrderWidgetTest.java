package id.co.alrozo.feature.widget.ui.openorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The open-order widget: the open orders of the widget's account (market/pending-order) fill its rows, each with its labels. */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderWidgetTest {
    @Test
    public void theOpenOrdersFillTheRowsWithTheirLabels() throws Exception {
        // A signed-in user's widget token, kept for the widgets.
        Taps.signIn(session -> session.setWidgetToken("widget-token"));
        Application app = RuntimeEnvironment.getApplication();
        // As the launcher asks the widget's list service for its rows.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(OpenOrderWidgetRemoteViewsService.class).onGetViewFactory(new Intent());
        rows.onCreate();
        assertTrue(Taps.await(() -> {
            rows.onDataSetChanged();
            return rows.getCount() == 1;
        }));
        View row = rows.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("BTC/IDR", ((TextView) row.findViewById(R.id.tvPair)).getText().toString());
        assertEquals("Price", ((TextView) row.findViewById(R.id.tvCoinPriceLabel)).getText().toString());
    }
}
