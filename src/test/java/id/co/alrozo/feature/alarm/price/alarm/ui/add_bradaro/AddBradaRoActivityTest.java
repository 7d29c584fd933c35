package id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.market4.MarketCache;
import app.market4.MarketDataService;
import app.mock.engine.MockEndpoints;

import databinding.ActivityPriceAlarmListBinding;

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;
import id.co.alrozo.price_alarm.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Adding a price alarm: from the list, typed prices are confirmed, sent and listed (above or below the pair's price), an empty one is not saved, a user at the limit is stopped, the target opens at a rupiah pair's price and typed targets read above or below it, Reset puts the pair's price back and a percent chip moves it by its percent (a USDT pair's in dollars), and a USDT pair's price, and a target typed, is estimated in rupiah. */
@RunWith(RobolectricTestRunner.class)
public class AddBradaRoActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the alarm list opens it, with the user's alarm count and the limit. */
    private static AddBradaRoActivity saveAt(int alarms, int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBradaRoActivity.class)
                .putExtra("id", "btc_idr").putExtra("config_percetage_option", "[5,10,15]")
                .putExtra("max_total_alarm", limit).putExtra("total_price_alarm_user", alarms);
        AddBradaRoActivity activity = Robolectric.buildActivity(AddBradaRoActivity.class, intent).setup().get();
        activity.getBinding().etTargetPrice.setText("650000000");
        // The save button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getBinding().btSaveAlarm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean shows(View view, String text) {
        return Taps.withText(view, text) != null;
    }

    /**
     * From the alarm list, as a user adds one: the add screen its button opens, the price typed, saved
     * and, if asked, confirmed; the screen's answer is handed back to the list.
     */
    private static AddBradaRoActivity addFrom(BradaRoListActivity list, String price) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ActivityPriceAlarmListBinding) list.getBinding()).btAddAlarm.performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        AddBradaRoActivity activity = Robolectric.buildActivity(AddBradaRoActivity.class, add.intent).setup().get();
        activity.getBinding().etTargetPrice.setText(price);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.getBinding().btSaveAlarm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getShownDialogs().size() > dialogs) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btNext).performClick();
            // The answer closes the screen with its result, which the list gets.
            assertTrue(Taps.await(activity::isFinishing));
            shadowOf(list).receiveResult(add.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        return activity;
    }

    @After
    public void dropAddedAlarms() {
        MockEndpoints.INSTANCE.getAddedAlarms().clear();
    }

    @Test
    public void twoAlarmsAtTypedPricesAreAddedAndListedAndAnEmptyPriceIsNotSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaRoListActivity.class).putExtra("id", "btc_idr");
        BradaRoListActivity list = Robolectric.buildActivity(BradaRoListActivity.class, intent).setup().get();
        // alarm-list.json: two alarms.
        assertTrue(Taps.await(() -> ((ActivityPriceAlarmListBinding) list.getBinding()).btAddAlarm.isEnabled() && list._adapter.getItemCount() == 2));

        // An empty price: the save button does nothing, and the screen stays.
        int dialogs = ShadowDialog.getShownDialogs().size();
        AddBradaRoActivity empty = addFrom(list, "");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(empty.isFinishing());

        addFrom(list, "720000000");
        assertTrue(Taps.await(() -> list._adapter.getItemCount() == 3));
        AddBradaRoActivity second = addFrom(list, "610000000");
        assertEquals(View.GONE, second.getBinding().tvErrorTargetPrice.getVisibility());
        assertTrue(Taps.await(() -> list._adapter.getItemCount() == 4));
        assertEquals("720000000", list._adapter.getCurrentList().get(2).getTargetPrice());
        assertEquals("610000000", list._adapter.getCurrentList().get(3).getTargetPrice());
        assertEquals("btc_idr", list._adapter.getCurrentList().get(3).getPair());
        // Each with its direction against BTC/IDR's 650.000.000: the first above it ("more than"), the second below ("less than").
        RecyclerView rows = ((ActivityPriceAlarmListBinding) list.getBinding()).rvBradaRo;
        Taps.withText(rows, "BTC/IDR");
        int[] icons = {id.co.alrozo.R.drawable.ic_alarm_more_than, id.co.alrozo.R.drawable.ic_alarm_less_than};
        for (int row = 2; row < 4; row++) {
            ImageView icon = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivBradaRoState);
            assertEquals(icons[row - 2], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aUserAtTheLimitIsToldSoAndNothingIsConfirmedOrSent() {
        AddBradaRoActivity activity = saveAt(5, 5);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(shows(limit.getWindow().getDecorView(), activity.getString(R.string.dialog_reach_limit_title)));
        assertEquals(null, limit.findViewById(R.id.cbConfirmation));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theTargetOpensAtThePairsPriceAndTypedTargetsReadAboveOrBelowIt() throws Exception {
        // market-pairs.json: ETH/IDR at 40.000.000 and UNI/IDR at 95.000 rupiah.
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_LITE");
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketData().getValue() != null
                && MarketCache.INSTANCE.getMarketData().getValue().getMarketList().stream().anyMatch(pair -> "uni_idr".equals(pair.getId()))));
        String[][] rows = {{"eth_idr", "40.000.000", "42500000", "38750000"}, {"uni_idr", "95.000", "101000", "90500"}};
        for (String[] row : rows) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaRoListActivity.class).putExtra("id", row[0]);
            ActivityController<BradaRoListActivity> listScreen = Robolectric.buildActivity(BradaRoListActivity.class, intent).setup();
            BradaRoListActivity list = listScreen.get();
            assertTrue(Taps.await(() -> ((ActivityPriceAlarmListBinding) list.getBinding()).btAddAlarm.isEnabled()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ((ActivityPriceAlarmListBinding) list.getBinding()).btAddAlarm.performClick();
            ActivityController<AddBradaRoActivity> addScreen = Robolectric.buildActivity(AddBradaRoActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup();
            AddBradaRoActivity add = addScreen.get();
            assertEquals(row[1], add.getBinding().etTargetPrice.getText().toString());
            add.getBinding().etTargetPrice.setText(row[2]);
            assertEquals(add.getString(R.string.add_price_alarm_validation_target_price_higher), add.getBinding().tvPriceValidation.getText().toString());
            add.getBinding().etTargetPrice.setText(row[3]);
            assertEquals(add.getString(R.string.add_price_alarm_validation_target_price_lower), add.getBinding().tvPriceValidation.getText().toString());
            addScreen.pause().stop().destroy();
            listScreen.pause().stop().destroy();
        }
    }

    /** The pair's add screen as its alarm list's add button opens it, with alarm-config.json's chips (+5%, +10%, +15%); the list closes with the test. */
    private static ActivityController<AddBradaRoActivity> addScreenOf(String pairId, java.util.List<ActivityController<?>> opened) throws InterruptedException {
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_LITE");
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketData().getValue() != null
                && MarketCache.INSTANCE.getMarketData().getValue().getMarketList().stream().anyMatch(pair -> pairId.equals(pair.getId()))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaRoListActivity.class).putExtra("id", pairId);
        ActivityController<BradaRoListActivity> listScreen = Robolectric.buildActivity(BradaRoListActivity.class, intent).setup();
        opened.add(listScreen);
        BradaRoListActivity list = listScreen.get();
        assertTrue(Taps.await(() -> ((ActivityPriceAlarmListBinding) list.getBinding()).btAddAlarm.isEnabled()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(((ActivityPriceAlarmListBinding) list.getBinding()).btAddAlarm);
        ActivityController<AddBradaRoActivity> addScreen = Robolectric.buildActivity(AddBradaRoActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup();
        opened.add(addScreen);
        return addScreen;
    }

    private static void closeAll(java.util.List<ActivityController<?>> opened) {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void resetPutsThePairsPriceBackInTheTarget() throws Exception {
        // market-pairs.json: ETH/IDR at 40.000.000 and UNI/IDR at 95.000 rupiah; a typed target, then Reset.
        String[][] rows = {{"eth_idr", "38750000", "40.000.000"}, {"uni_idr", "101000", "95.000"}};
        java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();
        try {
            for (String[] row : rows) {
                AddBradaRoActivity add = addScreenOf(row[0], opened).get();
                add.getBinding().etTargetPrice.setText(row[1]);
                // Reset, scrolled to (before: 0 high below the screen).
                Taps.click(Taps.onScreen(add.getBinding().tvResetTargetPrice));
                assertEquals(row[0], row[2], add.getBinding().etTargetPrice.getText().toString());
                // Its up and down steps, drawn and on screen (before: no image, 0 x 0): a step up is above the pair's price, a step down back at it.
                Taps.click(Taps.onScreen(add.getBinding().btAdd));
                assertEquals(row[0], add.getString(R.string.add_price_alarm_validation_target_price_higher), add.getBinding().tvPriceValidation.getText().toString());
                Taps.click(Taps.onScreen(add.getBinding().btMinus));
                assertEquals(row[0], row[2], add.getBinding().etTargetPrice.getText().toString());
            }
        } finally {
            closeAll(opened);
        }
    }

    @Test
    public void aPercentChipMovesThePairsPriceByItsPercent() throws Exception {
        // ETH/IDR's 40.000.000 +10% and UNI/IDR's 95.000 +5% (the chips' second and first).
        String[][] rows = {{"eth_idr", "1", "44.000.000"}, {"uni_idr", "0", "99.750"}};
        java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();
        try {
            for (String[] row : rows) {
                AddBradaRoActivity add = addScreenOf(row[0], opened).get();
                RecyclerView chips = add.getBinding().rvShortcutCalculation;
                shadowOf(Looper.getMainLooper()).idle();
                Taps.click(chips.findViewHolderForAdapterPosition(Integer.parseInt(row[1])).itemView);
                assertEquals(row[0], row[2], add.getBinding().etTargetPrice.getText().toString());
            }
        } finally {
            closeAll(opened);
        }
    }

    /** Taps the field and types the keys over what it holds, one at a time, as a soft keyboard commits them. */
    private static void type(EditText field, String keys) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field.isFocused());
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.setSelection(0, field.getText().length());
        for (char key : keys.toCharArray()) {
            keyboard.commitText(String.valueOf(key), 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void onAUsdtPairResetAndAPercentChipPutItsDollarPriceInTheTargetAndTheAlarmIsSentAtIt() throws Exception {
        // market-pairs.json: BTC/USDT at 41000 USDT. A target typed under it, then Reset: that price, neither above nor below it;
        // then +15% (the chips' third): 47150, above it, saved and sent at that price.
        java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();
        try {
            AddBradaRoActivity add = addScreenOf("btc_usdt", opened).get();
            EditText target = add.getBinding().etTargetPrice;
            type(target, "39500.5");
            assertEquals(add.getString(R.string.add_price_alarm_validation_target_price_lower), add.getBinding().tvPriceValidation.getText().toString());
            Taps.click(Taps.onScreen(add.getBinding().tvResetTargetPrice));
            assertEquals("41000.00", target.getText().toString());
            assertEquals(View.GONE, add.getBinding().tvPriceValidation.getVisibility());
            RecyclerView chips = add.getBinding().rvShortcutCalculation;
            Taps.click(chips.findViewHolderForAdapterPosition(2).itemView);
            assertEquals("47150.00", target.getText().toString());
            assertEquals(add.getString(R.string.add_price_alarm_validation_target_price_higher), add.getBinding().tvPriceValidation.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int dialogs = ShadowDialog.getShownDialogs().size();
            Taps.click(add.getBinding().btSaveAlarm);
            if (ShadowDialog.getShownDialogs().size() > dialogs) ShadowDialog.getLatestDialog().findViewById(R.id.btNext).performClick();
            assertTrue(Taps.await(() -> MockEndpoints.INSTANCE.getAddedAlarms().size() == 1));
            assertEquals("btc_usdt", MockEndpoints.INSTANCE.getAddedAlarms().get(0).optString("pair"));
            assertEquals("47150.00", MockEndpoints.INSTANCE.getAddedAlarms().get(0).optString("target_price"));
        } finally {
            closeAll(opened);
        }
    }

    @Test
    public void aUsdtPairsAlarmEstimatesItsPriceInRupiah() throws Exception {
        // The home tab loads the market list (market-pairs.json), which holds USDT/IDR at 16000 rupiah.
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_LITE");
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketData().getValue() != null
                && MarketCache.INSTANCE.getMarketData().getValue().getMarketList().stream().anyMatch(pair -> "usdt_idr".equals(pair.getId()))));
        // The alarms of BTC/USDT, as its market detail's bell opens them; their add button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaRoListActivity.class).putExtra("id", "btc_usdt");
        BradaRoListActivity list = Robolectric.buildActivity(BradaRoListActivity.class, intent).setup().get();
        assertTrue(Taps.await(() -> ((ActivityPriceAlarmListBinding) list.getBinding()).btAddAlarm.isEnabled()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ActivityPriceAlarmListBinding) list.getBinding()).btAddAlarm.performClick();
        AddBradaRoActivity add = Robolectric.buildActivity(AddBradaRoActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // BTC/USDT's 41000 USDT at 16000 rupiah.
        String estimate = add.getString(R.string.add_price_alarm_est_in_idr, "656.000.000");
        assertTrue(add.getBinding().tvEstPriceInIDR.getText().toString(), Taps.await(() -> estimate.equals(add.getBinding().tvEstPriceInIDR.getText().toString())));
        // A target typed key by key is estimated in its place: 40123.45 USDT at 16000 rupiah.
        type(add.getBinding().etTargetPrice, "40123.45");
        String typed = add.getString(R.string.add_price_alarm_est_in_idr, "641.975.200");
        assertTrue(add.getBinding().tvEstPriceInIDR.getText().toString(), Taps.await(() -> typed.equals(add.getBinding().tvEstPriceInIDR.getText().toString())));
    }
}
