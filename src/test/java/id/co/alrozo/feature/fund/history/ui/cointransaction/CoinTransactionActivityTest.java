/*
 * Tests the crypto transaction detail screen under Robolectric with a signed-in session and a mock
 * endpoint table. Each test opens the activity with a KEY_NAVIGATION JSON naming asset,
 * referenceId and type, then waits until the transaction id view shows the expected hash. Some
 * tests push a HistoryTransaction straight into the view model's state to stand for an altered
 * answer. Others swap the detail route's factory in MockEndpoints for one that fails and restore
 * it in finally, because that table is a shared singleton that later tests also read. The cancel
 * tests go through the "cancel_withdraw" dialog and then check the activity result or the view
 * model's action state.
 */
package id.co.alrozo.feature.fund.history.ui.cointransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.api4.ApiResult;
import app.history4.HistoryTransaction;
import app.mock.engine.MockEndpoints;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.history.ui.HistoryActivity;

import java.io.InputStreamReader;

import java.time.Duration;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A crypto transaction of the history: its detail (its status too) comes from the detail request, that of the transaction asked (a deposit's too), with no failed-load dialog unless its answer fails (its Close closes it, its Try again too and loads the detail), and its transaction id can be copied; a withdrawal still waiting for its e-mail confirmation is cancelled from it. */
@RunWith(RobolectricTestRunner.class)
public class CoinTransactionActivityTest {
    /**
     * The hash the mock detail answer for withdrawal 2051773 carries; open() polls until this text
     * appears.
     */
    private static final String TX = "6f1c0e8a4b0d2f9a7c3e5b1d8f2a4c6e9b0d1f3a5c7e9b2d4f6a8c0e1b3d5f7a";

    @Before
    public void signedIn() {
        // Runs before each test so the detail request is made in a signed-in session.
        Taps.signIn();
    }

    /** Opened as a withdraw row of the history opens it; waits for the detail. */
    private static CoinTransactionActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinTransactionActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"asset\":\"btc\",\"referenceId\":\"2051773\",\"type\":\"withdraw\"}");
        CoinTransactionActivity detail = Robolectric.buildActivity(CoinTransactionActivity.class, intent).setup().get();
        TextView tx = detail.findViewById(R.id.tvTXValue);
        // Polls at most 40 times, each idling 500 ms of looper time and sleeping 100 ms of real
        // time so the background request can deliver. That bounds the wait to about 4 real
        // seconds. It returns whatever is shown, even if the hash never arrived.
        for (int wait = 0; wait < 40 && !TX.contentEquals(tx.getText()); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        return detail;
    }

    /** Opened as a withdraw row of the history opens it; the detail answer is then that of a waiting withdrawal. */
    private static CoinTransactionActivity openWaiting() throws Exception {
        CoinTransactionActivity detail = open();
        // Reads the detail fixture from the app's assets and takes its data object, which Gson
        // then maps to HistoryTransaction.
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(
                detail.getAssets().open("finance-history-detail.json"))).getAsJsonObject().getAsJsonObject("data");
        // "wait" marks a withdrawal pending its e-mail confirmation, which is what makes Cancel
        // visible.
        answer.addProperty("status", "wait");
        // Setting the state replaces the loaded result on the main thread, and the idle that
        // follows lets the observers redraw.
        detail.getViewModel().getState().setValue(new ApiResult.Success<>(new Gson().fromJson(answer, HistoryTransaction.class)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    private static DialogFragment confirm(CoinTransactionActivity detail) {
        Taps.click(detail.findViewById(R.id.btnCancel));
        // The confirmation is a DialogFragment added under the tag "cancel_withdraw"; null here
        // means the click opened nothing.
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("cancel_withdraw");
        assertNotNull("no confirmation asked", dialog);
        return dialog;
    }

    private static boolean shows(View view, String text) {
        // True when some view under the given root carries the text.
        return Taps.withText(view, text) != null;
    }

    @Test
    public void theDetailOfTheAnswerIsShown() throws Exception {
        CoinTransactionActivity detail = open();
        assertEquals(TX, ((TextView) detail.findViewById(R.id.tvTXValue)).getText().toString());
        assertEquals(detail.getString(R.string.format_concat_title_coin, "Bitcoin", "BTC"),
                ((TextView) detail.findViewById(R.id.tvTitleCoin)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvFee).getVisibility());
        // The fee is drawn as a deduction, so its text starts with a minus sign.
        assertTrue(((TextView) detail.findViewById(R.id.tvFee)).getText().toString().startsWith("-"));
        // Cancel stays hidden because the fixture's status is not waiting.
        assertEquals(View.GONE, detail.findViewById(R.id.btnCancel).getVisibility());
        // In process, as the history lists it (finance-history.json: pending).
        assertEquals(detail.getString(R.string.history_status_in_process), ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void anAnswerWithoutTheBalanceBeforeShowsADashForIt() throws Exception {
        CoinTransactionActivity detail = open();
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(
                detail.getAssets().open("finance-history-detail.json"))).getAsJsonObject().getAsJsonObject("data");
        // Without amount_asset_before, Gson leaves that field null, and the screen must draw a
        // dash in its place.
        answer.remove("amount_asset_before");
        detail.getViewModel().getState().setValue(new ApiResult.Success<>(new Gson().fromJson(answer, HistoryTransaction.class)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Before: "null BTC".
        assertEquals("- BTC", ((TextView) detail.findViewById(R.id.tvCoinName)).getText().toString());
    }

    @Test
    public void aDepositRowOpensThatDepositsDetail() throws Exception {
        // As ETH's deposit row of the history opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinTransactionActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"asset\":\"eth\",\"referenceId\":\"2051702\",\"type\":\"deposit\"}");
        CoinTransactionActivity detail = Robolectric.buildActivity(CoinTransactionActivity.class, intent).setup().get();
        String tx = "0x5c504ed432cb51138bcf09aa5e8a410dd4a1e204ef84bfed1be16dfba1b22060";
        // Waiting for this deposit's own hash shows that the type and referenceId from the intent
        // reach the request.
        assertTrue(Taps.await(() -> tx.contentEquals(((TextView) detail.findViewById(R.id.tvTXValue)).getText())));
        assertEquals(detail.getString(R.string.format_concat_title_coin, "Ethereum", "ETH"),
                ((TextView) detail.findViewById(R.id.tvTitleCoin)).getText().toString());
    }

    /** As a row of the history opens it. */
    private static ActivityController<CoinTransactionActivity> openRow(String asset, String id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinTransactionActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"asset\":\"" + asset + "\",\"referenceId\":\"" + id + "\",\"type\":\"" + type + "\"}");
        // setup() runs create through resume, so callers must pause, stop and destroy the
        // controller themselves.
        return Robolectric.buildActivity(CoinTransactionActivity.class, intent).setup();
    }

    /**
     * Fragment tag of the failed-load dialog; its absence is how these tests tell that a load went
     * through.
     */
    private static final String FAILED_LOAD = "DialogFailedLoadHistoryDetail";

    @Test
    public void twoDetailsOpenWithNoFailedLoadDialog() throws Exception {
        // finance-history.json's BTC deposit and ETH withdrawal, each with its amount: the withdrawal's 0.4 less its fee of 0.002 (before: 0.4).
        String[][] rows = {{"btc", "2051650", "deposit", "4a5e1e4baab89f3a32518a88c31bc87f618f76673e2cc77ab2127b7afdeda33b", "0.02 BTC"},
                {"eth", "2051620", "withdraw", "0x9fc76417374aa880d4449a1f7f31ec597f00b1f6f3dd2d66f4c9c6c445836d8b", "0.398 ETH"}};
        for (String[] row : rows) {
            ActivityController<CoinTransactionActivity> screen = openRow(row[0], row[1], row[2]);
            CoinTransactionActivity detail = screen.get();
            assertTrue(Taps.await(() -> row[3].contentEquals(((TextView) detail.findViewById(R.id.tvTXValue)).getText())));
            // A successful answer must never add the failed-load dialog.
            assertNull(detail.getSupportFragmentManager().findFragmentByTag(FAILED_LOAD));
            assertEquals(row[4], ((TextView) detail.findViewById(R.id.tvValueCoin)).getText().toString());
            // Each screen is torn down before the next opens, so the second detail starts from a
            // fresh activity.
            screen.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDetailWhoseAnswerFailsShowsTheFailedLoadDialog() throws Exception {
        // The route table maps an endpoint class to a factory taking path, body and url and
        // returning a producer of the JSON body. The double cast drops the generics so entries can
        // be replaced.
        Map<KClass<?>, Function3<String, String, String, Function0<String>>> routes =
                (Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES();
        KClass<?> route = JvmClassMappingKt.getKotlinClass(MockEndpoints.FinanceHistoryDetailApi.class);
        // The original factory is kept so finally can put it back; without that, later tests would
        // keep getting the failure.
        Function3<String, String, String, Function0<String>> own = routes.get(route);
        // An answer with success false is the shape the screen must treat as a failed load.
        routes.put(route, (path, body, url) -> () -> "{\"success\":false,\"code\":\"404\",\"message\":\"Transaction not found\"}");
        try {
            ActivityController<CoinTransactionActivity> screen = openRow("eth", "2051620", "withdraw");
            assertTrue(Taps.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag(FAILED_LOAD) != null));
            screen.pause().stop().destroy();
        } finally {
            routes.put(route, own);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFailedLoadDialogClosesOnCloseAndOnTryAgainWhichReloads() throws Exception {
        Map<KClass<?>, Function3<String, String, String, Function0<String>>> routes =
                (Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES();
        KClass<?> route = JvmClassMappingKt.getKotlinClass(MockEndpoints.FinanceHistoryDetailApi.class);
        Function3<String, String, String, Function0<String>> own = routes.get(route);
        // Every detail request now fails until the route is restored, so both rows below open the
        // dialog.
        routes.put(route, (path, body, url) -> () -> "{\"success\":false,\"code\":\"500\",\"message\":\"Server busy\"}");
        try {
            // BTC's deposit fails to load: Close closes the dialog.
            ActivityController<CoinTransactionActivity> screen = openRow("btc", "2051650", "deposit");
            FragmentManager shown = screen.get().getSupportFragmentManager();
            assertTrue(Taps.await(() -> shown.findFragmentByTag(FAILED_LOAD) != null));
            Taps.click(Taps.inDialogs(shown, screen.get().getString(R.string.wallet_failed_load_page_button_close)));
            assertTrue("Close left the dialog", Taps.await(() -> shown.findFragmentByTag(FAILED_LOAD) == null));
            screen.pause().stop().destroy();
            // ETH's withdrawal fails, then loads: Try again closes the dialog and shows the detail.
            ActivityController<CoinTransactionActivity> again = openRow("eth", "2051620", "withdraw");
            FragmentManager shownAgain = again.get().getSupportFragmentManager();
            assertTrue(Taps.await(() -> shownAgain.findFragmentByTag(FAILED_LOAD) != null));
            // Restoring the real route before Try again makes the retry succeed, so passing
            // requires the screen to send a fresh request.
            routes.put(route, own);
            Taps.click(Taps.inDialogs(shownAgain, again.get().getString(R.string.wallet_failed_load_page_button_try_again)));
            TextView tx = again.get().findViewById(R.id.tvTXValue);
            assertTrue("Try again left the dialog or loaded nothing", Taps.await(() -> shownAgain.findFragmentByTag(FAILED_LOAD) == null
                    && "0x9fc76417374aa880d4449a1f7f31ec597f00b1f6f3dd2d66f4c9c6c445836d8b".contentEquals(tx.getText())));
            again.pause().stop().destroy();
        } finally {
            routes.put(route, own);
        }
    }

    /** The fund history on the tab (0 deposits, 1 withdrawals): its row with the title, tapped, opens this detail. */
    private static ActivityController<CoinTransactionActivity> fromHistory(HistoryActivity history, int tab, String title) throws InterruptedException {
        // Reads the tab's fragment view directly, relying on the fragments being held in tab
        // order.
        View list = history.getSupportFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.rvTrxHistory);
        assertTrue(title, Taps.await(() -> Taps.withExactText(list, title) != null));
        // The extra idle lets the list finish binding so the tap lands on a bound row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withExactText(list, title));
        // The detail is built from the intent the history actually started, so the test covers
        // exactly what the row passes on.
        return Robolectric.buildActivity(CoinTransactionActivity.class, shadowOf(history).getNextStartedActivity()).setup();
    }

    private static void offers(CoinTransactionActivity detail, boolean both) {
        // isShown also requires every ancestor to be visible, so a hidden container counts as not
        // offering the button.
        assertEquals("Cancel", both, detail.findViewById(R.id.btnCancel).isShown());
        assertEquals("Resend email", both, detail.findViewById(R.id.btnResendEmail).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDetailThatFailedToLoadOffersNeitherCancelNorResendAndALoadedOneWhatItsStatusAllows() throws Exception {
        Map<KClass<?>, Function3<String, String, String, Function0<String>>> routes =
                (Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES();
        KClass<?> route = JvmClassMappingKt.getKotlinClass(MockEndpoints.FinanceHistoryDetailApi.class);
        Function3<String, String, String, Function0<String>> own = routes.get(route);
        // BTC's deposit (2051650) fails to load; BTC's withdrawal (2051773) answers waiting for its email confirmation.
        routes.put(route, (path, body, url) -> () -> {
            // Routing on the transaction_id query parameter lets one factory serve all three rows:
            // 2051650 fails, and the others get the original answer.
            if (url.contains("transaction_id=2051650")) return "{\"success\":false,\"code\":\"500\",\"message\":\"Detail unavailable\"}";
            // Calls the saved factory with the same arguments and invokes its producer to get the
            // real body, which is then edited.
            JsonObject answer = JsonParser.parseString(own.invoke(path, body, url).invoke()).getAsJsonObject();
            // Only 2051773 is rewritten to "wait"; the ETH deposit keeps the fixture's own status.
            if (url.contains("transaction_id=2051773")) answer.getAsJsonObject("data").addProperty("status", "wait");
            return answer.toString();
        });
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("KEY_NAVIGATION", "{\"historyTab\":\"0\"}")).setup();
        try {
            // BTC's deposit: its failed-load dialog closed, the empty detail offers neither (before: both, and Cancel sent
            // the deposit's id to withdraw/rupiah/cancel).
            ActivityController<CoinTransactionActivity> failed = fromHistory(history.get(), 0, "Deposit BTC");
            FragmentManager shown = failed.get().getSupportFragmentManager();
            assertTrue(Taps.await(() -> shown.findFragmentByTag(FAILED_LOAD) != null));
            Taps.click(Taps.inDialogs(shown, failed.get().getString(R.string.wallet_failed_load_page_button_close)));
            assertTrue(Taps.await(() -> shown.findFragmentByTag(FAILED_LOAD) == null));
            offers(failed.get(), false);
            failed.pause().stop().destroy();
            // Loaded: ETH's deposit, done, offers neither; BTC's withdrawal, waiting, both.
            Object[][] loaded = {{0, "Deposit ETH", false}, {1, "Withdraw BTC", true}};
            for (Object[] row : loaded) {
                ActivityController<CoinTransactionActivity> detail = fromHistory(history.get(), (int) row[0], (String) row[1]);
                TextView title = detail.get().findViewById(R.id.tvTitleCoin);
                // A non-empty title shows the detail has loaded before the buttons are checked.
                assertTrue((String) row[1], Taps.await(() -> title.length() > 0));
                offers(detail.get(), (boolean) row[2]);
                detail.pause().stop().destroy();
            }
        } finally {
            routes.put(route, own);
            // The history is destroyed in finally, so a failed assertion still tears it down.
            history.pause().stop().destroy();
        }
    }

    @Test
    public void theTransactionIdIsCopied() throws Exception {
        CoinTransactionActivity detail = open();
        detail.findViewById(R.id.tvCopyTrxID).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold the same hash the transaction id view shows.
        assertEquals(TX, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy confirmation text must appear somewhere in the window's view tree.
        assertTrue(shows(detail.getWindow().getDecorView(), detail.getString(R.string.success_copy_id_transaction)));
    }

    @Test
    public void yesCancelsTheWithdrawalAndClosesTheDetail() throws Exception {
        CoinTransactionActivity detail = openWaiting();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnCancel).getVisibility());
        DialogFragment dialog = confirm(detail);
        Taps.click(Taps.withText(dialog.getDialog().getWindow().getDecorView(), detail.getString(R.string.yes)));
        // Yes sends the cancel request, and finishing with RESULT_OK shows the answer was handled.
        assertTrue("the cancel was not answered", Taps.await(detail::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void noKeepsTheWithdrawal() throws Exception {
        CoinTransactionActivity detail = openWaiting();
        DialogFragment dialog = confirm(detail);
        Taps.click(Taps.withText(dialog.getDialog().getWindow().getDecorView(), detail.getString(R.string.no)));
        // Idles looper time, sleeps real time for background work, then idles again, so any
        // request No had sent would have settled. A null action state afterwards means no cancel
        // action ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        assertEquals(null, detail.getViewModel().getActionState().getValue());
    }
}
