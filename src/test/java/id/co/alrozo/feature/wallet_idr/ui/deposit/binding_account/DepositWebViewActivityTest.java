/*
 * Tests the deposit web page screen under Robolectric. It starts the screen with a navigation
 * contract serialized as JSON under KEY_NAVIGATION, then reads the URL the WebView loaded and
 * calls the WebView's client directly to stand in for page navigations. A page on the payment host
 * whose query only names the event must load normally. The redirect path with the event in another
 * letter case and a status must finish the activity with RESULT_OK and the status as an extra.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.binding_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.navigation.DepositWebViewContract;

import id.co.alrozo.Taps;
import id.co.alrozo.wallet_idr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a payment account in the web page: the page is loaded, and only the binding redirect ends it with its status. */
@RunWith(RobolectricTestRunner.class)
public class DepositWebViewActivityTest {
    @Test
    public void theBindingRedirectReturnsItsStatusAndOtherPagesStay() {
        Taps.signIn();
        // As the deposit method list opens it for a method that needs binding (BindingAccountCallback).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositWebViewActivity.class)
                .putExtra("KEY_NAVIGATION", new DepositWebViewContract("/deposit-redirect", "binding-account", "https://pay.example/bind", "GoPay").toJSON());
        // setup() runs create, start and resume, so the WebView exists and has its client before
        // the test reads either.
        DepositWebViewActivity activity = Robolectric.buildActivity(DepositWebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The loaded URL is the contract's third argument, so the page comes from the contract
        // passed in the intent.
        assertEquals("https://pay.example/bind", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // False leaves the load to the WebView; this URL names the event but not the redirect
        // path, so the event alone does not end the screen.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.example/bind/step-2?event=binding-account"));
        assertFalse(activity.isFinishing());

        // True means the client handled the navigation itself; the event is upper-case here
        // against the contract's lower-case, so the match ignores case, and status=true becomes
        // the "true" extra checked below.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://app.example/deposit-redirect?event=BINDING-ACCOUNT&status=true"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("true", shadowOf(activity).getResultIntent().getStringExtra("is_success_event"));
    }
}
