package id.co.alrozo.usstock.conversion.ui.conversion.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.context.FileStorage;
import app.mock.engine.ConvertLoader;
import app.mock.engine.RealtimeMockEngine;
import app.navigation.HistoryMainStockContract;
import app.navigation2.NavigationHelper;
import app.prefs.AppSettings;
import app.prefs.SessionState;
import app.waitinglist.WaitingListStatus;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.core.core_common.shared_component.edittexts.CustomCurrencyEditText;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.usstock.common.component.asset_percentage.StockPercentageComponent;
import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity;
import id.co.alrozo.usstock.conversion.ui.conversion.result.ConversionResultActivity;
import id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity;
import id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity;
import id.co.alrozo.usstock.main.ui.main.USStockMainActivity;

import com.google.firebase.provider.FirebaseInitProvider;

import config.Constants;

import java.math.BigDecimal;
import java.time.Duration;

import market.socket.MarketSocketManager;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Rupiah to dollars and dollars to rupiah: a share of the balance or a typed amount is estimated at the mock backend's rate, confirmed, and the result, its detail and the history show that conversion; with the realtime mock on, the conversion's push opens the result. */
@RunWith(RobolectricTestRunner.class)
public class ConversionActivityTest {
    /** The conversions made are kept for the process, and the history lists them: a later test's history starts without them. */
    @After
    public void forget() {
        ConvertLoader.Companion.getConversions().clear();
    }

    @Test
    public void halfTheBalanceIsEstimatedAtTheBuyRateAndConfirmed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"asset\":\"IDR_TO_USD\",\"amount\":\"1000000\",\"price\":\"100.0\"}");
        ConversionActivity activity = Robolectric.buildActivity(ConversionActivity.class, intent).setup().get();
        // The rate and the limits come back from the mock backend on OkHttp's threads.
        for (int wait = 0; wait < 20; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        StockPercentageComponent shares = activity.findViewById(R.id.spcAssetPercentage);
        // The 50% chip and Next are scrolled to (before: 0 high below the bottom).
        Taps.click(Taps.onScreen(shares.getItems().get(1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 50% of 1,000,000 rupiah at 16,000 a dollar, cut to cents.
        assertEquals("31.25", ((CustomCurrencyEditText) activity.findViewById(R.id.etSecondInput)).getText());
        Taps.click(Taps.onScreen(activity.findViewById(R.id.btnNext)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity",
                next.getComponent().getClassName());
        assertEquals("500000", next.getStringExtra("amount_input"));
        assertEquals(101, next.getIntExtra("type_conversion", 0));
    }

    @Test
    public void aTypedAmountIsConfirmedWithItsEstimateSubmittedAndItsResultShown() throws Exception {
        Taps.signIn();
        ConversionActivity activity = form("{\"asset\":\"IDR_TO_USD\",\"amount\":\"1000000\",\"price\":\"100.0\"}", "16", "10");
        ((CustomCurrencyEditText) activity.findViewById(R.id.etFirstInput)).setText("375000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // 375,000 rupiah at 16,000 a dollar, cut to cents.
        assertEquals("23.43", next.getStringExtra("est_receive_amount"));

        ConfirmationConversionActivity confirm = Robolectric.buildActivity(ConfirmationConversionActivity.class, next).setup().get();
        assertEquals("$23.43", ((TextView) confirm.findViewById(R.id.tvTotalReceiveFund)).getText().toString());
        // The mock backend takes the conversion (POST api/v1/convert) and the result shows it (api/v1/conversion by its id).
        assertEquals("$23.43", resultOf(confirm, "$"));
    }

    @Test
    public void dollarsTypedForRupiahAreConvertedAndTheirResultShown() throws Exception {
        Taps.signIn();
        // As the portfolio's convert opens it: the withdrawable dollars.
        ConversionActivity activity = form("{\"asset\":\"USD_TO_IDR\",\"amount\":\"0\",\"price\":\"1000\"}", "15", "Minimum 1");
        ((CustomCurrencyEditText) activity.findViewById(R.id.etFirstInput)).setText("42.70");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // $42.70 at 15,800 rupiah a dollar.
        assertEquals("674660", next.getStringExtra("est_receive_amount"));
        ConfirmationConversionActivity confirm = Robolectric.buildActivity(ConfirmationConversionActivity.class, next).setup().get();
        assertEquals("Rp674.660", resultOf(confirm, "Rp"));
    }

    @Test
    public void withTheRealtimeMockOnTheConversionsPushOpensItsResult() throws Exception {
        Taps.signIn();
        // The user switches the realtime mock on in the internal settings.
        MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(settings.findViewById(R.id.btnRealtimeMock));
        Taps.click(settings.findViewById(R.id.btUpdateRealtimeConfig));
        try {
            ConversionActivity activity = form("{\"asset\":\"IDR_TO_USD\",\"amount\":\"1000000\",\"price\":\"100.0\"}", "16", "10");
            ((CustomCurrencyEditText) activity.findViewById(R.id.etFirstInput)).setText("480000");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.btnNext).performClick();
            ConfirmationConversionActivity confirm = Robolectric.buildActivity(ConfirmationConversionActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            Taps.click(confirm.findViewById(R.id.btnSubmit));
            // The push comes 3 s after the conversion is sent; the looper's clock is held, so the 5 s fallback never fires.
            for (int wait = 0; wait < 80 && shadowOf(confirm).peekNextStartedActivity() == null; wait++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent shown = shadowOf(confirm).getNextStartedActivity();
            assertEquals(ConversionResultActivity.class.getName(), shown.getComponent().getClassName());
            assertEquals(FileStorage.INSTANCE.readAsset("stock-realtime-conversion-idr-to-usd.json"), shown.getStringExtra("conversion_data"));
            assertTrue(confirm.isFinishing());
        } finally {
            // The realtime mock's switch and channels live in singletons, which outlive one test.
            MarketSocketManager.INSTANCE.setMockMode(false);
            MarketSocketManager.setMockConfig(false, 1, 15, "");
            RealtimeMockEngine.INSTANCE.getChannelMap().clear();
        }
    }

    @Test
    public void dollarsTypedKeyByKeyAfterTheSwitchFromRupiahKeepTheirPointAreEstimatedAndSent() throws Exception {
        // The US-stock main screen, as the app's mode switch opens it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        AppSettings.setAppMode(Constants.US_STOCK_MODE, RuntimeEnvironment.getApplication());
        Taps.signIn(session -> session.setPinEnabled(true));
        WaitingListStatus.statusData.setValue(null);
        ActivityController<USStockMainActivity> screen = Robolectric.buildActivity(USStockMainActivity.class).setup();
        try {
            USStockMainActivity main = screen.get();
            assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null));
            ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabPortfolio);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.getCurrentDialog().dismiss();
            TextView estimate = (TextView) shownById(main.getWindow().getDecorView(), R.id.tvEstIdr);
            assertTrue(Taps.await(() -> estimate.getText().length() > 0));
            // The portfolio's Convert, its rupiah row; the form is then switched to dollars.
            Taps.click(Taps.onScreen(shownById(main.getWindow().getDecorView(), R.id.llConvertion)));
            Taps.tapClickable(Taps.inDialogs(main.getSupportFragmentManager(), main.getString(R.string.idr_to_usd)));
            ConversionActivity activity = form(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "16", "10");
            CustomCurrencyEditText amount = activity.findViewById(R.id.etFirstInput);
            CustomCurrencyEditText received = activity.findViewById(R.id.etSecondInput);
            Taps.type(amount.getBinding().etValue, "250000");
            // 250,000 rupiah at 16,000 a dollar, cut to cents.
            assertEquals("15.62", received.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The switch of the two ways, scrolled to (before: no image, 0 x 0; then below a column that did not scroll).
            Taps.click(Taps.onScreen(activity.findViewById(R.id.ivConversion)));
            // At 15,800 rupiah a dollar (conversion-rate.json's sell); before, the rupiah field's watcher stayed on and dropped the point: 725, 125.
            Taps.type(amount.getBinding().etValue, "7.25");
            assertEquals("7.25", amount.getText());
            assertEquals("114550", received.getText());
            Taps.type(amount.getBinding().etValue, "12.5");
            assertEquals("12.5", amount.getText());
            assertEquals("197500", received.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(Taps.onScreen(activity.findViewById(R.id.btnNext)));
            ConfirmationConversionActivity confirm = Robolectric.buildActivity(ConfirmationConversionActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            Taps.click(Taps.onScreen(confirm.findViewById(R.id.btnSubmit)));
            // The mock backend keeps the conversion it was sent.
            assertTrue(Taps.await(() -> !ConvertLoader.Companion.getConversions().isEmpty()));
            JSONObject sent = ConvertLoader.Companion.getConversions().values().iterator().next();
            assertEquals("usdidr", sent.getString("conversion_type"));
            assertEquals(0, new BigDecimal("12.5").compareTo(new BigDecimal(sent.getString("amount_from"))));
            assertEquals("197500", sent.getString("amount_to"));
        } finally {
            screen.pause().stop().destroy();
            // The mode lives in singletons that outlive one test.
            AppSettings.appMode = null;
            SessionState.INSTANCE.setSessionMode(null);
        }
    }

    /** The form with the navigation's contract, once the rate and the limits are in (a later one would clear the typed amount). */
    private static ConversionActivity form(String contract, String rate, String minimum) throws InterruptedException {
        return form(new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class).putExtra("KEY_NAVIGATION", contract), rate, minimum);
    }

    /** The form as the intent opens it, once the rate and the limits are in. */
    private static ConversionActivity form(Intent intent, String rate, String minimum) throws InterruptedException {
        ConversionActivity activity = Robolectric.buildActivity(ConversionActivity.class, intent).setup().get();
        CustomCurrencyEditText amount = activity.findViewById(R.id.etFirstInput);
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvRate)).getText().toString().contains(rate)
                && String.valueOf(amount.getBinding().etValue.getHint()).contains(minimum)));
        return activity;
    }

    /** Confirms, opens the result screen the confirmation starts and returns the amount received it shows once fetched. */
    private static String resultOf(ConfirmationConversionActivity confirm, String currency) throws InterruptedException {
        Taps.click(confirm.findViewById(R.id.btnSubmit));
        Intent shown = Taps.started(ConversionResultActivity.class);
        // Closed after, as it listens on the process-wide EventBus while open.
        ActivityController<ConversionResultActivity> result = Robolectric.buildActivity(ConversionResultActivity.class, shown).setup();
        TextView received = result.get().findViewById(R.id.tvTotalReceiveFund);
        assertTrue(Taps.await(() -> received.getText().toString().startsWith(currency)));
        String amount = received.getText().toString();
        // Its See history opens this conversion's detail, and the history's conversion tab (as the portfolio opens it) lists it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(result.get().findViewById(R.id.btnSeeHistory)));
        HistoryDetailConversionActivity detail = Robolectric.buildActivity(HistoryDetailConversionActivity.class, shadowOf(result.get()).getNextStartedActivity()).setup().get();
        TextView detailAmount = detail.findViewById(id.co.alrozo.usstock_history.R.id.tvReceivedAmountValue);
        assertTrue(detailAmount.getText().toString(), Taps.await(() -> detailAmount.getText().toString().contains(amount.replaceAll("[^0-9.,]", ""))));
        result.pause().stop().destroy();
        HistoryMainStockActivity history = Robolectric.buildActivity(HistoryMainStockActivity.class, NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(),
                "id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity", new HistoryMainStockContract().toJSON())).setup().get();
        View rows = history.findViewById(id.co.alrozo.usstock_history.R.id.vpTrxHistory);
        assertTrue(Taps.await(() -> Taps.withExactText(rows, amount) != null));
        return amount;
    }

    /** The shown view of the id under the view, or null (the main screen keeps each tab's page). */
    private static View shownById(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownById(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }
}
