package id.co.alrozo.feature.quick_buy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import account2.AccountManager;

import app.context.FileStorage;
import app.market4.MarketCache;
import app.mock.engine.RealtimeMockEngine;

import contract.SetupQuickBuyNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.feature.quick_buy.ui.first_visit.FirstVisitActivity;
import id.co.alrozo.feature.quick_buy.ui.history.list.QuickBuyHistoryActivity;
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment;
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity;
import id.co.alrozo.feature.quick_buy.ui.payment.pending_list.QuickBuyPendingListActivity;
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import market.socket.MarketSocketManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Quick buy's amount: a suggested amount of the pair's config fills the purchase and converts, the coin field focused too, amounts typed key by key in either field convert into the other, a purchase under the config's minimum is refused with that minimum (coins outside its limits with the limit in rupiah), and a typed amount paid by a picked channel is confirmed (back from which the set-up shows its welcome again), sent and opens its own pending payment, which the pending payments list, and which reads the confirmation's fee and coin; on the confirmation the service fee row breaks the fee down, and with the realtime mock on a new price stops the confirm until its update price takes it. */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the first visit's button opens it, once the pair's config (onramp-config.json) is in. */
    private static QuickBuyActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickBuyActivity.class)
                .putExtra("KEY_NAVIGATION", new SetupQuickBuyNavigationContract().toJSON());
        QuickBuyActivity activity = Robolectric.buildActivity(QuickBuyActivity.class, intent).setup().get();
        assertTrue(Taps.await(() -> activity.getViewModel().getOrderBookStateLive().getValue() != null));
        return activity;
    }

    /**
     * Taps the field, selects what it holds and types the keys over it one at a time, as a soft keyboard commits
     * them at the cursor, each key's conversion let finish as a typing user would.
     */
    private static void type(QuickBuyActivity activity, int fieldId, String keys) throws InterruptedException {
        SetupQuickBuyFragment setup = (SetupQuickBuyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fcvQuickBuy);
        EditText field = activity.findViewById(fieldId);
        Taps.tapField(field);
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.setSelection(0, field.getText().length());
        for (char key : keys.toCharArray()) {
            keyboard.commitText(String.valueOf(key), 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Taps.await(() -> !setup.isLoaded()));
        }
    }

    /** The rupiah amount, typed. */
    private static void type(QuickBuyActivity activity, String amount) throws InterruptedException {
        type(activity, R.id.etPurchaseAmount, amount);
    }

    /** The text views under a view, in order. */
    private static void texts(View view, List<TextView> into) {
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void aSuggestedAmountOfTheConfigFillsThePurchase() throws Exception {
        QuickBuyActivity activity = open();
        List<TextView> suggestions = new ArrayList<>();
        texts(activity.findViewById(R.id.nominalSuggestion), suggestions);
        // onramp-config.json: 50000, 100000 and 500000.
        assertEquals(3, suggestions.size());
        // Side by side on screen (before: laid out in a column, each 0 px wide).
        Taps.click(Taps.onScreen(suggestions.get(1)));
        assertEquals("100000", ((EditText) activity.findViewById(R.id.etPurchaseAmount)).getText().toString().replaceAll("[^0-9]", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.tvQuickBuyIdrError).getVisibility());
    }

    @Test
    public void aPurchaseUnderTheMinimumIsRefusedWithTheMinimum() throws Exception {
        QuickBuyActivity activity = open();
        type(activity, "5000");
        TextView error = activity.findViewById(R.id.tvQuickBuyIdrError);
        assertEquals(View.VISIBLE, error.getVisibility());
        // onramp-config.json: a minimum of 10000.
        assertTrue(error.getText().toString().replaceAll("[^0-9]", "").contains("10000"));
        assertFalse(activity.findViewById(R.id.btnBuy).isEnabled());
    }

    /** A tap on a button that takes taps a second after the last one. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(view);
    }

    @Test
    public void aTypedAmountPaidByAPickedChannelIsConfirmedAndSent() throws Exception {
        // Two purchases, each checked out as its own order, whose pending payment is of its own amount.
        String[][] rows = {{"135000", "135.000 IDR"}, {"480000", "480.000 IDR"}};
        List<String> orders = new ArrayList<>();
        for (String[] row : rows) {
            QuickBuyActivity activity = open();
            type(activity, row[0]);
            // The payment method row on screen (before: empty, 0 high, so no channel could be picked and Buy did nothing).
            tap(Taps.onScreen(activity.findViewById(R.id.clPaymentMethod)));
            // onramp-config.json: one channel, in the payment method sheet; the row then shows it.
            Fragment setup = activity.getSupportFragmentManager().findFragmentById(R.id.fcvQuickBuy);
            Taps.tapClickable(Taps.inDialogs(setup.getChildFragmentManager(), "Virtual Account Permata"));
            assertNotNull(Taps.withExactText(Taps.onScreen(activity.findViewById(R.id.clPaymentMethod)), "Permata Bank"));
            assertTrue(activity.findViewById(R.id.btnBuy).isEnabled());
            tap(Taps.onScreen(activity.findViewById(R.id.btnBuy)));

            Fragment confirmation = activity.getSupportFragmentManager().findFragmentById(R.id.fcvQuickBuy);
            assertTrue(confirmation instanceof ConfirmationQuickBuyFragment);
            View page = confirmation.requireView();
            assertTrue(((TextView) page.findViewById(R.id.tvPaymentAmount)).getText().toString().replaceAll("[^0-9]", "").startsWith(row[0]));
            // market-data.json: USDT at 16000 rupiah.
            assertTrue(((TextView) page.findViewById(R.id.tvCoinLastPrice)).getText().toString().replaceAll("[^0-9]", "").contains("16000"));
            Taps.click(page.findViewById(R.id.cbAgree));
            tap(page.findViewById(R.id.btnConfirm));
            assertTrue(Taps.await(() -> activity.getViewModel().getOrderResultLive().getValue() != null));
            String order = activity.getViewModel().getOrderResultLive().getValue().getId();
            assertFalse(orders.contains(order));
            orders.add(order);
            // The checkout opens its pending payment, and quick buy closes.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(QuickBuyPendingDetailActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("KEY_NAVIGATION").contains(order));
            assertTrue(activity.isFinishing());
        }
        // Quick buy's pending icon opens the pending payments, which list both, each with its own payment code,
        // and each row opens its own pending payment, of its amount, due in less than a day, with the steps to pay it.
        QuickBuyActivity activity = open();
        // The history icon on screen opens the quick-buy history (before: no image, 0 x 0).
        tap(Taps.onScreen(activity.findViewById(R.id.ivHistoryQuickBuy)));
        assertEquals(QuickBuyHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.ivDepositPending));
        ActivityController<QuickBuyPendingListActivity> list = Robolectric.buildActivity(QuickBuyPendingListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        View listed = list.get().findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.length; i++) {
            String amount = rows[i][1];
            assertTrue(amount, Taps.await(() -> Taps.withText(listed, amount) != null));
            View row = Taps.withText(listed, amount);
            while (row.getParent() != listed) row = (View) row.getParent();
            String code = ((TextView) row.findViewById(R.id.tvPaymentCode)).getText().toString();
            assertNotEquals("8808111222333", code);
            tap(row.findViewById(R.id.btPaymentDetails));
            Intent next = shadowOf(list.get()).getNextStartedActivity();
            assertTrue(next.getStringExtra("KEY_NAVIGATION").contains(orders.get(i)));
            ActivityController<QuickBuyPendingDetailActivity> pending = Robolectric.buildActivity(QuickBuyPendingDetailActivity.class, next).setup();
            View root = pending.get().getWindow().getDecorView();
            assertTrue(amount, Taps.await(() -> Taps.withText(root, amount) != null));
            assertNotNull(code, Taps.withText(root, code));
            assertNotNull(Taps.withText(root, "ATM Permata"));
            // Its payment counts down less than a day.
            String left = ((TextView) pending.get().findViewById(R.id.showTimer)).getText().toString();
            assertTrue(left, left.matches("(2[0-3]|[01][0-9]):[0-5][0-9]:[0-5][0-9]"));
            pending.pause().stop().destroy();
        }
        list.pause().stop().destroy();
    }

    @Test
    public void amountsTypedAfterATapConvertBothWays() throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> thrown.add(error));
        // From the lite home's Quick Buy shortcut, through the first visit's page, to the set-up.
        AccountManager.INSTANCE.setFirstLaunch(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(Taps.await(() -> AccountManager.accountLiveData.getValue() != null));
            RecyclerView shortcuts = main.get().findViewById(R.id.gvFeatureIcon);
            shortcuts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            shortcuts.layout(0, 0, 1080, 1920);
            Taps.tapClickable(Taps.withExactText(shortcuts, "Quick Buy"));
            Intent next = Taps.started(FirstVisitActivity.class);
            FirstVisitActivity firstVisit = Robolectric.buildActivity(FirstVisitActivity.class, next).setup().get();
            tap(firstVisit.findViewById(R.id.btnTryNow));
            next = shadowOf(firstVisit).getNextStartedActivity();
            QuickBuyActivity activity = Robolectric.buildActivity(QuickBuyActivity.class, next).setup().get();
            SetupQuickBuyFragment setup = (SetupQuickBuyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fcvQuickBuy);
            EditText rupiah = activity.findViewById(R.id.etPurchaseAmount), coin = activity.findViewById(R.id.etAssetAmount);
            TextView price = activity.findViewById(R.id.tvCoinLastPrice), error = activity.findViewById(R.id.tvQuickBuyIdrError);
            assertTrue(Taps.await(() -> activity.getViewModel().getOrderBookStateLive().getValue() != null
                    && price.getText().toString().equals("1 USDT = 16.000 IDR")));
            View chips = activity.findViewById(R.id.nominalSuggestion);

            // A chip at open, the coin field focused: 100000 less 432.2 in fees, at 16000.
            assertTrue(coin.isFocused());
            Taps.click(Taps.onScreen(Taps.withExactText(chips, "100.000")));
            assertTrue(Taps.await(() -> !setup.isLoaded()));
            assertEquals("6.2229875", coin.getText().toString());
            assertEquals("100.000", rupiah.getText().toString());

            // Rupiah to coin: onramp-config.json's 0.3% + 0.0222% + 0.11% off, the rest at 16000 (1512.7 of 350000).
            type(activity, R.id.etPurchaseAmount, "350000");
            assertEquals("350.000", rupiah.getText().toString());
            assertEquals("21.78045625", coin.getText().toString());
            // Coin to rupiah: 41.5 USDT at 16000.
            type(activity, R.id.etAssetAmount, "41.5");
            assertEquals("41.5", coin.getText().toString());
            assertEquals("664.000", rupiah.getText().toString());
            // 0.35 USDT (5.600 rupiah) and 4000 USDT (64.000.000): under and over the config's limits, told in rupiah
            // (before: "The minimum purchase is 10.000 USDT").
            TextView coinError = activity.findViewById(R.id.tvQuickBuyAssetError);
            String[][] limits = {{"0.35", "The minimum purchase of USDT is 10.000 IDR"}, {"4000", "The maximum purchase of USDT is 50.000.000 IDR"}};
            for (String[] limit : limits) {
                type(activity, R.id.etAssetAmount, limit[0]);
                assertEquals(View.VISIBLE, coinError.getVisibility());
                assertEquals(limit[1], coinError.getText().toString());
            }
            // Under the config's minimum of 10000: refused, the coin cleared.
            type(activity, R.id.etPurchaseAmount, "8500");
            assertEquals(View.VISIBLE, error.getVisibility());
            assertTrue(error.getText().toString().contains("10.000"));
            assertEquals("", coin.getText().toString());
            assertFalse(activity.findViewById(R.id.btnBuy).isEnabled());
            // Each way again: 540.25 off 125000; 2.75 USDT.
            type(activity, R.id.etPurchaseAmount, "125000");
            assertEquals(View.GONE, error.getVisibility());
            assertEquals("7.77873437", coin.getText().toString());
            type(activity, R.id.etAssetAmount, "2.75");
            assertEquals("44.000", rupiah.getText().toString());
            // 93000 typed, the coin field tapped, then a chip: 500000 less 2161 in fees.
            type(activity, R.id.etPurchaseAmount, "93000");
            Taps.tapField(coin);
            Taps.click(Taps.onScreen(Taps.withExactText(chips, "500.000")));
            assertTrue(Taps.await(() -> !setup.isLoaded()));
            assertEquals("31.1149375", coin.getText().toString());
            assertEquals("500.000", rupiah.getText().toString());

            // The chip's amount checks out as its own order.
            tap(Taps.onScreen(activity.findViewById(R.id.clPaymentMethod)));
            Taps.tapClickable(Taps.inDialogs(setup.getChildFragmentManager(), "Virtual Account Permata"));
            tap(Taps.onScreen(activity.findViewById(R.id.btnBuy)));
            View page = ((ConfirmationQuickBuyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fcvQuickBuy)).requireView();
            assertEquals("500000", ((TextView) page.findViewById(R.id.tvPaymentAmount)).getText().toString().replaceAll("[^0-9]", ""));
            Taps.click(page.findViewById(R.id.cbAgree));
            tap(page.findViewById(R.id.btnConfirm));
            assertTrue(Taps.await(() -> activity.getViewModel().getOrderResultLive().getValue() != null));
            next = Taps.started(QuickBuyPendingDetailActivity.class);
            // Its pending payment is of the amount the mock backend kept of the checkout.
            View pending = Robolectric.buildActivity(QuickBuyPendingDetailActivity.class, next).setup().get().getWindow().getDecorView();
            assertTrue(Taps.await(() -> Taps.withExactText(pending, "500.000 IDR") != null));
            assertEquals(new ArrayList<Throwable>(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            main.pause().stop().destroy();
            AccountManager.accountLiveData.setValue(null);
        }
    }

    /** The confirmation of the amount typed, paid by the config's one channel, as the Buy button opens it. */
    private static ConfirmationQuickBuyFragment confirmation(QuickBuyActivity activity, String amount) throws InterruptedException {
        type(activity, amount);
        tap(Taps.onScreen(activity.findViewById(R.id.clPaymentMethod)));
        Fragment setup = activity.getSupportFragmentManager().findFragmentById(R.id.fcvQuickBuy);
        Taps.tapClickable(Taps.inDialogs(setup.getChildFragmentManager(), "Virtual Account Permata"));
        tap(Taps.onScreen(activity.findViewById(R.id.btnBuy)));
        return (ConfirmationQuickBuyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fcvQuickBuy);
    }

    @Test
    public void backFromTheConfirmationTheSetupShowsItsWelcomeAgain() throws Exception {
        QuickBuyActivity activity = open();
        View screen = activity.findViewById(R.id.fcvQuickBuy);
        assertNotNull(Taps.withExactText(screen, "Set up Quick Buy"));
        tap(confirmation(activity, "135000").requireView().findViewById(R.id.icBack));
        shadowOf(Looper.getMainLooper()).idle();
        // The set-up again, its view made anew, with its welcome (before: the welcome's stub left as it was).
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fcvQuickBuy) instanceof SetupQuickBuyFragment);
        assertNotNull(Taps.withExactText(screen, "Set up Quick Buy"));
    }

    @Test
    public void theServiceFeeRowBreaksTheFeeOfTheAmountDown() throws Exception {
        ConfirmationQuickBuyFragment page = confirmation(open(), "502000");
        tap(page.requireView().findViewById(R.id.llServiceFee));
        // onramp-config.json: the channel's fixed 2000, then of the 500000 left a 0.3% trading fee, and 0.0222% CFX
        // plus 0.11% tax (111 + 550), 4161 in all.
        for (String fee : new String[] {"2.000 IDR", "1.500 IDR", "661 IDR", "4.161 IDR"}) {
            assertNotNull(fee, Taps.inDialogs(page.getChildFragmentManager(), fee));
        }
    }

    @Test
    public void thePendingPaymentOfAConfirmedPurchaseReadsTheConfirmationsFeeAndCoin() throws Exception {
        // onramp-config.json: the channel's 2000, then 0.3% + 0.0222% + 0.11% of the rest, and the rest in USDT at 16000: of 310000,
        // 3331.176 and 19.1668015; of 87500, 2369.531 and 5.32065431 (before, the pending payment took the channel's 2000 alone: 19.25, 5.34375).
        String[][] rows = {{"310000", "19.1668015 USDT", "-3.331,176 IDR"}, {"87500", "5.32065431 USDT", "-2.369,531 IDR"}};
        for (String[] row : rows) {
            QuickBuyActivity activity = open();
            View page = confirmation(activity, row[0]).requireView();
            assertTrue(Taps.await(() -> row[1].contentEquals(((TextView) page.findViewById(R.id.tvAmount)).getText())));
            assertEquals(row[2], ((TextView) page.findViewById(R.id.tvEstTransactionFee)).getText().toString());
            Taps.click(page.findViewById(R.id.cbAgree));
            tap(page.findViewById(R.id.btnConfirm));
            ActivityController<QuickBuyPendingDetailActivity> pending = Robolectric.buildActivity(QuickBuyPendingDetailActivity.class,
                    Taps.started(QuickBuyPendingDetailActivity.class)).setup();
            View root = pending.get().getWindow().getDecorView();
            assertTrue(row[1], Taps.await(() -> Taps.withExactText(root, row[1]) != null));
            assertNotNull(row[2], Taps.withExactText(root, row[2]));
            pending.pause().stop().destroy();
        }
    }

    @Test
    public void aNewPriceOnTheConfirmationStopsTheConfirmUntilUpdatePriceTakesIt() throws Exception {
        // The internal settings' Init generates each pair's trades from the market list the home loaded; the
        // realtime mock, switched on, then feeds quick buy's pair (market:trade-activity-usdtidr) a trade a second.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            assertTrue(Taps.await(() -> MarketCache.INSTANCE.getWidgetState().getValue() != null));
            MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(settings.findViewById(R.id.btnRealtimeMockInit));
            assertTrue(Taps.await(() -> FileStorage.INSTANCE.fileExists("/summary", "summary")));
            Taps.click(settings.findViewById(R.id.btnRealtimeMock));
            Taps.click(settings.findViewById(R.id.btUpdateRealtimeConfig));

            QuickBuyActivity activity = open();
            ConfirmationQuickBuyFragment page = confirmation(activity, "275000");
            View notice = page.requireView().findViewById(R.id.llAttention);
            CheckBox agree = page.requireView().findViewById(R.id.cbAgree);
            View confirm = page.requireView().findViewById(R.id.btnConfirm);
            String confirmed = activity.getViewModel().total;
            // A trade at another price than the one confirmed shows the notice, and Confirm stays off.
            assertTrue(Taps.await(() -> notice.getVisibility() == View.VISIBLE));
            String fresh = activity.getViewModel().getPairUpdates().getValue().getPrice();
            assertNotEquals(confirmed, fresh);
            assertFalse(agree.isChecked());
            assertFalse(confirm.isEnabled());
            // Update price takes the new price: the notice goes, the terms are ticked and Confirm is on.
            page.requireView().findViewById(R.id.tvUpdatePrice).performClick();
            assertEquals(fresh, activity.getViewModel().total);
            assertEquals(View.GONE, notice.getVisibility());
            assertTrue(agree.isChecked());
            assertTrue(confirm.isEnabled());
            String shown = ((TextView) page.requireView().findViewById(R.id.tvCoinLastPrice)).getText().toString();
            assertTrue(shown, shown.replaceAll("[^0-9]", "").contains(fresh.replaceAll("[^0-9]", "")));
        } finally {
            main.pause().stop().destroy();
            // The realtime mock's switch and channels live in singletons, which outlive one test.
            MarketSocketManager.INSTANCE.setMockMode(false);
            RealtimeMockEngine.INSTANCE.getChannelMap().clear();
            Field summary = RealtimeMockEngine.class.getDeclaredField("memorySummary");
            summary.setAccessible(true);
            summary.set(null, null);
        }
    }
}
