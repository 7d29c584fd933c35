package id.co.alrozo.feature.widget.ui.openorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The open-order widget: placed, it shows its loading panel alone; the open orders of the widget's account (market/pending-order) fill its rows, each with its labels, price, amount and filled value. */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderWidgetTest {
    @Test
    public void theOpenOrdersFillTheRowsWithTheirPricesAmountsAndFilledValues() throws Exception {
        // A signed-in user's widget token, kept for the widgets.
        Taps.signIn(session -> session.setWidgetToken("widget-token"));
        // Placed on the home screen, the widget loads: none of the login, empty or retry panels' words and buttons show (before: all of them).
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(OpenOrderWidget.class, R.layout.widget_open_order_light));
        assertTrue(shows(widget, R.id.llLoading));
        for (int panel : new int[] {R.id.btLogin, R.id.tvLoginIfo, R.id.btMarket, R.id.tvEmptyView, R.id.btTryAgain, R.id.tvTryAgainDesc}) {
            assertFalse(widget.getResources().getResourceEntryName(panel), shows(widget, panel));
        }
        // As the launcher asks the widget's list service for its rows.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(OpenOrderWidgetRemoteViewsService.class).onGetViewFactory(new Intent());
        rows.onCreate();
        // The rows are drawn again until the market list their coin decimals come from is in.
        assertTrue(Taps.await(() -> {
            rows.onDataSetChanged();
            return rows.getCount() == 3 && !text(rows, 0, R.id.tvAmount).equals("Amount");
        }));
        assertEquals("BTC/IDR", text(rows, 0, R.id.tvPair));
        assertEquals("Price", text(rows, 0, R.id.tvCoinPriceLabel));
        assertEquals("Order ID", text(rows, 0, R.id.tvOrderIdLabel));
        // market-pending-order.json: a buy of 640,000 rupiah at 640,000,000, half filled; its amounts in coins.
        assertEquals(":  640.000.000 IDR", text(rows, 0, R.id.tvPrice));
        assertEquals(":  0.001 BTC", text(rows, 0, R.id.tvAmount));
        assertEquals(":  0.0005 BTC", text(rows, 0, R.id.tvFilledValue));
        // A sell of 0.0025 BTC at 660,000,000, 0.001 filled.
        assertEquals(":  660.000.000 IDR", text(rows, 1, R.id.tvPrice));
        assertEquals(":  0.0025 BTC", text(rows, 1, R.id.tvAmount));
        assertEquals(":  0.001 BTC", text(rows, 1, R.id.tvFilledValue));
        // The widget asks for every pair's orders: ETH/IDR's sell too.
        assertEquals("ETH/IDR", text(rows, 2, R.id.tvPair));
        // The market fetch allows the next one a second later (a later test's widget fetches again).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether the view of the id shows in the widget: it and every view above it visible. */
    public static boolean shows(View widget, int id) {
        for (View view = widget.findViewById(id); view != widget; view = (View) view.getParent()) {
            if (view.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** The text the row shows in the view. */
    private static String text(RemoteViewsService.RemoteViewsFactory rows, int position, int id) {
        Application app = RuntimeEnvironment.getApplication();
        View row = rows.getViewAt(position).apply(app, new FrameLayout(app));
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
