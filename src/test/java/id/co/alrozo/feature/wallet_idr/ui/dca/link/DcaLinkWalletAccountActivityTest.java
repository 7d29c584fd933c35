/*
 * Robolectric tests drive the e-wallet linking screen, which gets a payment option (parsed from
 * JSON by Gson) as an intent extra. The first test reads the description text, taps Next, and
 * waits for the web dialog to load the page from the subscription answer. It then feeds the
 * dialog's WebViewClient a success redirect and checks the finished activity's result. The second
 * test starts the screen with a countdown entry and checks that the timer text stops changing once
 * the activity is destroyed. Both tests sign in first and share the controller field that the
 * teardown closes.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import app.dca.model.DcaPaymentOption;

import com.google.gson.Gson;

import id.co.alrozo.Taps;
import id.co.alrozo.wallet_idr.R;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Linking an e-wallet for DCA: the wallet's texts are shown, Link opens the page the backend returns, and its success redirect ends the screen with the message. */
@RunWith(RobolectricTestRunner.class)
public class DcaLinkWalletAccountActivityTest {
    /**
     * Each test sets this; a test that destroys the screen itself sets it back to null so close()
     * does not destroy it a second time.
     */
    private ActivityController<DcaLinkWalletAccountActivity> screen;

    /**
     * Builds a request that varies only by its URL: it is always for the main frame, a redirect, a
     * GET, with no gesture and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void linkOpensTheWalletPageWhoseSuccessRedirectEndsTheScreen() throws Exception {
        Taps.signIn();
        // As the DCA setup opens it with the picked payment option (SetupDcaActivity.onRefresh).
        DcaPaymentOption option = new Gson().fromJson("{\"id\":\"gopay\",\"name\":\"GoPay\",\"content_connect_wallet\":["
                + "{\"key\":\"navigation_title\",\"value\":\"Link GoPay\"},{\"key\":\"description_text\",\"value\":\"Link GoPay to pay each month\"}]}",
                DcaPaymentOption.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DcaLinkWalletAccountActivity.class)
                .putExtra("KEY_DCA_PAYMENT_OPTIONS", option);
        // setup() takes the activity through create, start and resume, so the option's texts are
        // already bound when they are read next.
        DcaLinkWalletAccountActivity activity = (screen = Robolectric.buildActivity(DcaLinkWalletAccountActivity.class, intent).setup()).get();
        assertEquals("Link GoPay to pay each month", ((TextView) activity.findViewById(R.id.tvInfo)).getText().toString());

        // A second passes on the main looper's clock before Next is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnNext).performClick();
        // dca/wallet-subscription is answered on OkHttp's threads.
        WebViewDialog page = activity.getWebDialogProvider();
        // The dialog has a view only once it is added and created, so both conditions are awaited
        // before its view is cast to WebView.
        assertTrue(Taps.await(() -> page.isAdded() && page.getView() != null));
        WebView web = (WebView) page.getView();
        // The URL asserted here is the one in the subscription answer, loaded into the dialog's
        // web view.
        assertEquals("https://wallet.example/link", shadowOf(web).getLastLoadedUrl());

        // The client is called directly, as a page redirect would call it, with the message
        // carried as a query parameter of the success URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://app.example/dca-link-success?message=Linked"));
        // Drains the main looper so any work the redirect handling queued has run before finishing
        // and the result are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Both the result code and the message extra are set on the success redirect; the message
        // comes from the URL's query parameter.
        assertEquals(99, shadowOf(activity).getResultCode());
        assertEquals("Linked", shadowOf(activity).getResultIntent().getStringExtra("KEY_RESULT_MESSAGE"));
    }

    @Test
    public void theCountdownStopsWhenTheScreenIsLeft() {
        Taps.signIn();
        DcaPaymentOption option = new Gson().fromJson("{\"id\":\"gopay\",\"name\":\"GoPay\",\"content_connect_wallet\":["
                + "{\"key\":\"countdown\",\"value\":\"30\"}]}", DcaPaymentOption.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DcaLinkWalletAccountActivity.class)
                .putExtra("KEY_DCA_PAYMENT_OPTIONS", option);
        screen = Robolectric.buildActivity(DcaLinkWalletAccountActivity.class, intent).setup();
        // The timer view is kept beyond the activity's destruction so its text can still be read
        // afterwards.
        TextView timer = screen.get().findViewById(R.id.cdtLinkWallet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String shown = timer.getText().toString();
        // A 30-second countdown two seconds in reads 00:00:28; the pattern accepts any 00:00:2x,
        // which allows a tick of drift either way.
        assertTrue("the countdown is not running: " + shown, shown.matches("00:00:2\\d"));

        // The user backs out before the countdown ends; the gone screen's timer must not go on.
        screen.pause().stop().destroy();
        // Nulled so close() does not destroy a controller that is already destroyed.
        screen = null;
        // Five more seconds would take a running count from 28 to 23, so text that is unchanged
        // shows the timer has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, timer.getText().toString());
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }
}
