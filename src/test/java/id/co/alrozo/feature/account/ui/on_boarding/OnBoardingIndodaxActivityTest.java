/*
 * Tests the on-boarding screen's three buttons and the registration choices they lead to. tap
 * builds a fresh on-boarding activity, waits a second of looper time, clicks one view and idles;
 * next reads the class of the next activity started from the application. The registration tests
 * feed the intent the register button started into RegisterDashboardActivity, then check the
 * hidden Google button, the clickable terms label, the start of the account form and the terms
 * page the label loads.
 */
package id.co.alrozo.feature.account.ui.on_boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import app.verification.VerificationState;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** On-boarding's three ways on: explore the app, log in, or register (the sign-up choices, then the account form). */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingIndodaxActivityTest {
    /**
     * A new activity per call, so loginAndRegisterOpenTheirScreens taps two separate screens.
     */
    private OnBoardingIndodaxActivity tap(int id) {
        OnBoardingIndodaxActivity activity = Robolectric.buildActivity(OnBoardingIndodaxActivity.class).setup().get();
        // Taps within a second of the start are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String next(OnBoardingIndodaxActivity activity) {
        // Each call takes the next queued start; when nothing was started it returns null and
        // getComponent throws.
        return shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void exploringOpensTheLiteMainScreenAndLeavesOnBoarding() {
        OnBoardingIndodaxActivity activity = tap(R.id.btHome);
        assertEquals("id.co.alrozo.feature.main.lite.MainActivity", next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginAndRegisterOpenTheirScreens() {
        assertEquals("id.co.alrozo.feature.auth.ui.login.LoginActivity", next(tap(R.id.tvLogin)));
        assertEquals("id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity", next(tap(R.id.btRegister)));
    }

    @Test
    public void registerOpensTheSignUpChoicesWithTheTermsLinkedAndThenTheAccountForm() {
        Intent toRegister = shadowOf(tap(R.id.btRegister).getApplication()).getNextStartedActivity();
        // Social sign-in off (the version config's is_using_provider false): no Google button (before: shown all the same).
        VerificationState.kycEnabledAlias.setValue(false);
        RegisterDashboardActivity register = Robolectric.buildActivity(RegisterDashboardActivity.class, toRegister).setup().get();
        // isShown is false when the view or any ancestor is not visible.
        assertFalse(register.findViewById(R.id.btnGoogleSignIn).isShown());
        // The terms label inside the sentence is the link to the terms.
        Spanned terms = (Spanned) ((TextView) register.findViewById(R.id.tvTermAndCondition)).getText();
        String label = register.getString(R.string.dashboard_register_tnc_label);
        // link[0] is the first clickable span; cutting the text from its start to its end must
        // give exactly the label.
        ClickableSpan[] link = terms.getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(label, terms.subSequence(terms.getSpanStart(link[0]), terms.getSpanEnd(link[0])).toString());

        // A second passes before the tap on the new screen so it is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(register.findViewById(R.id.btnCreateAccount));
        assertEquals("id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity",
                shadowOf(register.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTermsLinkOnTheSignUpChoicesShowsTheTermsPage() {
        Intent toRegister = shadowOf(tap(R.id.btRegister).getApplication()).getNextStartedActivity();
        RegisterDashboardActivity register = Robolectric.buildActivity(RegisterDashboardActivity.class, toRegister).setup().get();
        Taps.tapWords(register.findViewById(R.id.tvTermAndCondition), register.getString(R.string.dashboard_register_tnc_label));
        // The terms sheet loads the terms page in the user's language (before: an empty address, a blank sheet).
        WebView page = register.getTracker().requireView().findViewById(R.id.webView);
        String shown = shadowOf(page).getLastLoadedUrl();
        // Any https host passes, but the path is fixed and the language must be en or id, so the
        // test holds in either locale; the address is the failure message.
        assertTrue(shown, shown.matches("https://.+/api/v3/tnc-and-trading-risk\\?lang=(en|id)"));
    }
}
