package id.co.alrozo.feature.widget.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.market4.FavouriteListUseCase;
import app.pairs.model.StringListResponse;

import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.widget.ui.home.HomeWidget;
import id.co.alrozo.feature.widget.ui.home.HomeWidgetDataReceiver;
import id.co.alrozo.feature.widget.ui.home.HomeWidgetRemoteViewsService;
import id.co.alrozo.feature.widget.ui.openorder.OpenOrderWidgetTest;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import market.MarketDataResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price widget's coin picker: the rupiah pairs of the answer are offered, checked as stored; what is checked when the user leaves is stored for the widget, which, placed, loads without its retry panel, then lists the favourites and the picked pairs only. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSelectCoinActivityTest {
    private static final String KEY = "SHARED_PREF_KEY_WIDGET_PRICE_LIST_V3";

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    private static WidgetSelectCoinActivity open() throws InterruptedException {
        WidgetSelectCoinActivity activity = Robolectric.buildActivity(WidgetSelectCoinActivity.class).setup().get();
        assertTrue(Taps.await(() -> rows(activity).getAdapter() != null && rows(activity).getAdapter().getItemCount() > 0));
        RecyclerView list = rows(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A row ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static RecyclerView rows(WidgetSelectCoinActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static View row(WidgetSelectCoinActivity activity, int position) {
        return rows(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(WidgetSelectCoinActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvListItem)).getText().toString();
    }

    private static boolean checked(WidgetSelectCoinActivity activity, int position) {
        return ((CheckBox) row(activity, position).findViewById(R.id.cbListItem)).isChecked();
    }

    /** The toolbar's back arrow. */
    private static void back(WidgetSelectCoinActivity activity) {
        ((CustomToolbarTextAlign) activity.findViewById(R.id.toolbar)).getBinding().ivIcon.performClick();
    }

    private static StringListResponse stored() {
        return PrefsHelper.getObject(RuntimeEnvironment.getApplication(), StringListResponse.class, KEY, "cache_data");
    }

    @Test
    public void uncheckingACoinAndLeavingStoresTheOthersForTheWidget() throws Exception {
        WidgetSelectCoinActivity activity = open();
        // The lite user is offered the rupiah pairs only, all checked while nothing is stored.
        assertEquals(2, rows(activity).getAdapter().getItemCount());
        assertEquals("BTC/IDR", name(activity, 0));
        assertTrue(checked(activity, 0) && checked(activity, 1));

        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(checked(activity, 0));
        back(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("ETH/IDR"), stored().getList());
    }

    @Test
    public void aStoredSelectionIsCheckedAndLeavingWithoutAChangeStoresNothingNew() throws Exception {
        StringListResponse selection = new StringListResponse();
        selection.setList(Arrays.asList("ETH/IDR"));
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), KEY, selection, "cache_data", null);

        WidgetSelectCoinActivity activity = open();
        assertFalse(checked(activity, 0));
        assertTrue(checked(activity, 1));
        // The "select all" box shows that not every coin is checked.
        assertTrue(((CheckBox) activity.findViewById(R.id.filterCheckBox)).isChecked());

        back(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void theSelectAllBoxChecksEveryCoinAgain() throws Exception {
        StringListResponse selection = new StringListResponse();
        selection.setList(Arrays.asList("ETH/IDR"));
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), KEY, selection, "cache_data", null);
        WidgetSelectCoinActivity activity = open();

        activity.findViewById(R.id.filterCheckBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        back(activity);

        assertEquals(Arrays.asList("BTC/IDR", "ETH/IDR"), stored().getList());
    }

    @Test
    public void searchingByNameNarrowsTheList() throws Exception {
        WidgetSelectCoinActivity activity = open();
        ((EditText) activity.findViewById(R.id.searchInput)).setText("eth");
        // The name filter runs on its own thread.
        assertTrue(Taps.await(() -> rows(activity).getAdapter().getItemCount() == 1));
        ((EditText) activity.findViewById(R.id.searchInput)).setText("");
        assertTrue(Taps.await(() -> rows(activity).getAdapter().getItemCount() == 2));
    }

    @Test
    public void thePriceWidgetListsTheFavouritesThenThePickedPairsOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The price widget placed on the home screen loads: its retry panel does not show (before: "Try again" beside the loading).
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(HomeWidget.class, R.layout.widget_home_light_layout));
        assertTrue(OpenOrderWidgetTest.shows(widget, R.id.llLoading));
        assertFalse(OpenOrderWidgetTest.shows(widget, R.id.btTryAgain));
        assertFalse(OpenOrderWidgetTest.shows(widget, R.id.tvTryAgainDesc));
        // A starred pair, stored by its name as the app stores favourites; the widget lists them first.
        FavouriteListUseCase.addFavourite(app, "UNI/IDR");
        WidgetSelectCoinActivity activity = open();
        // Only ETH/IDR picked.
        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        back(activity);

        // The widget's refresh fetches the markets and keeps those it lists.
        RemoteViewsService.RemoteViewsFactory rows = refreshed(app);
        assertEquals(2, rows.getCount());
        assertEquals("UNI/IDR", nickname(rows, 0));
        assertEquals("ETH/IDR", nickname(rows, 1));
        // The market fetch allows the next one a second later (a later test's widget fetches again).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void thePriceWidgetWithoutFavouritesListsThePickedPairs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetSelectCoinActivity activity = open();
        // No pair starred; only ETH/IDR picked.
        row(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        back(activity);

        // The refresh stores the picked pair (before: with no favourites nothing was stored, and the widget kept loading).
        RemoteViewsService.RemoteViewsFactory rows = refreshed(app);
        assertEquals(1, rows.getCount());
        assertEquals("ETH/IDR", nickname(rows, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The widget's refresh as its receiver gets it, then the widget's list as it reads the markets kept. The receiver's redraw, sent
     * from the fetch's thread once they are kept, is delivered first: the host hands the widget one broadcast at a time.
     */
    private static RemoteViewsService.RemoteViewsFactory refreshed(Application app) throws InterruptedException {
        new HomeWidgetDataReceiver().onReceive(app, new Intent(app, HomeWidgetDataReceiver.class).setAction("ACTION_REFRESH"));
        assertTrue(Taps.await(() -> PrefsHelper.getObject(app, MarketDataResponse.class, "SHARED_PREF_KEY_MARKET_WIDGET_DATA_V3", "cache_data") != null));
        assertTrue(Taps.await(() -> {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (int i = 0; i < sent.size(); i++) if (sent.get(i).hasExtra("KEY_NAME_WIDGET_HOME")) return true;
            return false;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(HomeWidgetRemoteViewsService.class).onGetViewFactory(new Intent());
        rows.onCreate();
        rows.onDataSetChanged();
        return rows;
    }

    private static String nickname(RemoteViewsService.RemoteViewsFactory rows, int position) {
        Application app = RuntimeEnvironment.getApplication();
        return ((TextView) rows.getViewAt(position).apply(app, new FrameLayout(app)).findViewById(R.id.tvNickname)).getText().toString();
    }
}
