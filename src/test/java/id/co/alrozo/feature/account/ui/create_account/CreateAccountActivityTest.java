package id.co.alrozo.feature.account.ui.create_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.feature.FeatureStatusCache;
import app.feature.GeneralUseCase;

import firebase.auth.AuthState;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity;
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Sign-up: opened from a referral link, the inviter's code is filled in and cannot be changed or
 * scanned over, and without one it is typed or scanned; the phone's country is picked from its arrow; the create button pre-registers a filled form and opens its verification, whose wrong code is refused, and refuses
 * a short username or an unfilled form; a bad email and a mismatched password confirmation each show
 * their message once made; the password's rules are listed and ticked once met; a failed attestation's Learn more opens its help page.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest {
    /** The verification's listener (the sign-up screen once its verification opens) is a singleton, which outlives one test in Robolectric. */
    @After
    public void forgetTheListener() {
        AuthState.INSTANCE.reset();
        FeatureStatusCache.INSTANCE.getFeatureFlags().remove("general_attestation_android");
    }

    /** Opened as the on-boarding's sign-up opens it, with no referral link. */
    private static CreateAccountActivity open() {
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Scrolled to, tapped and typed key by key. */
    private static void type(TextView field, String text) {
        Taps.type((TextView) Taps.onScreen(field), text);
    }

    private static void fill(CreateAccountActivity activity, String username) {
        type(activity.findViewById(R.id.etUsername), username);
        type(((EmailAutoCompleteEditText) activity.findViewById(R.id.etEmail)).getBinding().actEmail, "ana@example.com");
        type(activity.getCurrentFragment().requireView().findViewById(R.id.etInput), "81234567890");
        EditTextPasswordWithLabel password = activity.findViewById(R.id.etPassword);
        type(password.getBinding().etPassWithLabel, "Rahasia123");
        type(password.getBinding().etConfirmWithLabel, "Rahasia123");
    }

    /** Taps create; with a screen expected, waits for it to open. Returns the screen opened, or null. */
    private static Intent create(CreateAccountActivity activity, boolean expected) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.btnCreateAccount)));
        if (expected) return Taps.started(VerificationActivity.class);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aFilledFormIsPreRegisteredAndItsVerificationOpens() throws Exception {
        CreateAccountActivity activity = open();
        // Every field typed after a tap, the referral code too (before: username, phone and referral 0 px tall, below the screen).
        fill(activity, "anawijaya");
        type(activity.findViewById(R.id.etReferral), "RAKA21");
        List<String> sent = Taps.record("/api/v3/new-pre-register");
        Intent next;
        try {
            next = create(activity, true);
        } finally {
            Taps.stopRecording();
        }
        assertEquals(1, sent.size());
        assertEquals("anawijaya|+6281234567890|ana@example.com|Rahasia123|RAKA21", String.join("|", Taps.field(sent.get(0), "username"),
                Taps.field(sent.get(0), "hp"), Taps.field(sent.get(0), "email"), Taps.field(sent.get(0), "password"), Taps.field(sent.get(0), "referral_username")));
        assertEquals("REGISTER", next.getStringExtra("KEY_TYPE"));
        assertEquals("+6281234567890", next.getStringExtra("KEY_CUSTOM_PHONE_NUMBER"));
        assertEquals("ana@example.com", next.getStringExtra("KEY_EMAIL"));
        // The pre-register's answer: its temporary token.
        assertEquals("sample", activity.getViewModel().getVerificationRequired().getValue());

        // The verification's email code, then its SMS code, typed key by key after a tap, go to new-register: a wrong email code is refused
        // with its message, and no account is made.
        ActivityController<VerificationActivity> screen = Robolectric.buildActivity(VerificationActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup codes = screen.get().findViewById(id.co.alrozo.R.id.llFragment);
        Taps.type(codes.getChildAt(0).findViewById(id.co.alrozo.R.id.etValue), "k7m2p9");
        Taps.type(codes.getChildAt(1).findViewById(id.co.alrozo.R.id.etValue), "666666");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(screen.get().findViewById(id.co.alrozo.R.id.tbtNext));
        shadowOf(activity).receiveResult(next, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        screen.pause().stop().destroy();
        View content = activity.findViewById(android.R.id.content);
        assertTrue("no refusal shown", Taps.await(() -> Taps.withText(content, "Invalid verification code") != null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogSuccess"));
    }

    @Test
    public void aFailedAttestationsLearnMoreOpensTheAttestationsHelpPage() throws Exception {
        // The help links, as the splash's start loads them (help-link.json), and the attestation on, as the features may turn it
        // on (feature-status.json leaves it off): Play's integrity check cannot run here, so its three tries fail.
        GeneralUseCase.INSTANCE.syncFunction(RuntimeEnvironment.getApplication(), GeneralUseCase.ApiFunction.GET_HELP_LINK, false);
        assertTrue(Taps.await(() -> GeneralUseCase.getHelpLink(RuntimeEnvironment.getApplication()) != null));
        FeatureStatusCache.INSTANCE.getFeatureFlags().put("general_attestation_android", true);
        CreateAccountActivity activity = open();
        fill(activity, "anawijaya");
        assertNull(create(activity, false));
        String learnMore = activity.getString(R.string.intro_home_button);
        assertTrue(Taps.await(() -> Taps.inDialogs(activity.getSupportFragmentManager(), learnMore) != null));
        // The failure's Learn more opens the attestation's help page (before: the site's root, the links had no attestation_help).
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), learnMore));
        WebView page = activity.getSupportFragmentManager().findFragmentByTag("general_webview").requireView().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/help/attestation-help", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aTooShortUsernameIsRefusedWithItsMessage() throws Exception {
        CreateAccountActivity activity = open();
        fill(activity, "ana");
        assertNull(create(activity, false));
        TextView error = activity.findViewById(R.id.tvUsernameError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.create_account_username_error_length), error.getText().toString());
        assertNull(activity.getViewModel().getResult().getValue());
    }

    @Test
    public void aBadEmailAndAMismatchedConfirmationEachShowTheirOwnMessageOnlyOnceMade() {
        CreateAccountActivity activity = open();
        TextView emailError = activity.findViewById(R.id.tvEmailError);
        TextView notMatch = activity.findViewById(R.id.tvNotMatch);
        for (int id : new int[] {R.id.tvEmailError, R.id.tvNotMatch, R.id.tvUsernameError, R.id.tvReferralError, R.id.tvPhoneNumberError}) {
            assertEquals(activity.getResources().getResourceEntryName(id), View.GONE, activity.findViewById(id).getVisibility());
        }
        EmailAutoCompleteEditText email = activity.findViewById(R.id.etEmail);
        // The fields read their label and hints (before: no label, "Act email", "Confirm with label").
        assertEquals("Email", email.getBinding().tvEmail.getText().toString());
        assertEquals("Enter your email", email.getBinding().actEmail.getHint().toString());
        assertEquals("Re-enter your password", ((EditTextPasswordWithLabel) activity.findViewById(R.id.etPassword)).getBinding().etConfirmWithLabel.getHint().toString());
        // Its label (before: blank, the screen asking for the confirmation in code rather than by attribute).
        assertEquals("Confirm password", ((EditTextPasswordWithLabel) activity.findViewById(R.id.etPassword)).getBinding().tvlblConfirm.getText().toString());
        type(email.getBinding().actEmail, "dewi.lestari@mail");
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertEquals(View.GONE, notMatch.getVisibility());
        type(email.getBinding().actEmail, "dewi.lestari@mail.example");
        assertEquals(View.GONE, emailError.getVisibility());
        EditTextPasswordWithLabel password = activity.findViewById(R.id.etPassword);
        type(password.getBinding().etPassWithLabel, "Mawar2024");
        type(password.getBinding().etConfirmWithLabel, "Mawar2025");
        assertEquals(View.VISIBLE, notMatch.getVisibility());
        assertEquals("The passwords do not match", notMatch.getText().toString());
        assertEquals(View.GONE, emailError.getVisibility());
        type(password.getBinding().etConfirmWithLabel, "Mawar2024");
        assertEquals(View.GONE, notMatch.getVisibility());
    }

    @Test
    public void thePasswordsRulesAreListedAndTickedOnceMet() {
        CreateAccountActivity activity = open();
        EditTextPasswordWithLabel password = activity.findViewById(R.id.etPassword);
        // Each rule in words beside its icon (before: four icons and no words, outside the group the field shows).
        String[] rules = {"Use at least 8 characters", "Use a lowercase letter", "Use an uppercase letter", "Use a number or a symbol"};
        ImageView[] icons = {password.getBinding().ivRuleLength, password.getBinding().ivRuleLowercase, password.getBinding().ivRuleUppercase, password.getBinding().ivRuleDigit};
        type(password.getBinding().etPassWithLabel, "melati");
        boolean[] met = {false, true, false, false};
        for (int i = 0; i < rules.length; i++) {
            View row = (View) icons[i].getParent();
            assertTrue(rules[i], row.isShown() && Taps.withExactText(row, rules[i]) != null);
            assertEquals(rules[i], met[i] ? R.drawable.ic_on : R.drawable.ic_off, shadowOf(icons[i].getDrawable()).getCreatedFromResId());
        }
        type(password.getBinding().etPassWithLabel, "Melati#2025");
        for (ImageView icon : icons) assertEquals(R.drawable.ic_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anUnfilledFormAsksToFillItIn() throws Exception {
        CreateAccountActivity activity = open();
        assertNull(create(activity, false));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG");
        assertNotNull("no dialog", dialog);
        assertNotNull(Taps.withText(dialog.getDialog().getWindow().getDecorView(), activity.getString(R.string.create_account_fill_blank_space)));
        assertNull(activity.getViewModel().getResult().getValue());
    }

    @Test
    public void aReferralLinksCodeIsFilledInAndLocked() {
        // As a referral deep link opens the sign-up (RegisterNavigationContract).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"id\":\"ANA123\"}");
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText referral = activity.findViewById(R.id.etReferral);
        assertEquals("ANA123", referral.getText().toString());
        assertFalse(referral.isEnabled());
        assertFalse(activity.findViewById(R.id.ivScanQR).isEnabled());
        assertEquals("ANA123", activity.getViewModel().getUseCase().getReferralCode().getValue());
    }

    @Test
    public void theFieldsAreTitledInWords() {
        CreateAccountActivity activity = open();
        assertEquals("Phone number", ((TextView) activity.findViewById(R.id.tvPhoneTitle)).getText().toString());
        assertEquals("Username", ((TextView) activity.findViewById(R.id.tvUsernameTitle)).getText().toString());
        assertEquals("Referral code (optional)", ((TextView) activity.findViewById(R.id.tvReferralTitle)).getText().toString());
    }

    @Test
    public void withoutALinkTheCodeIsTheUsersToTypeOrScan() throws Exception {
        CreateAccountActivity activity = open();
        EditText referral = activity.findViewById(R.id.etReferral);
        assertTrue(referral.isEnabled());
        assertTrue(activity.findViewById(R.id.ivScanQR).isEnabled());
        // The scan icon (before: no image, 0 x 0), the camera allowed, opens the scanner, whose code is filled in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Taps.dropEarlierPermissionRequest();
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivScanQR)));
        assertTrue("no scanner opened", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QRScannerActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "RAKA21"));
        assertEquals("RAKA21", referral.getText().toString());
    }

    @Test
    public void thePhonesCountryIsPickedFromItsArrow() throws Exception {
        CreateAccountActivity activity = open();
        // The arrow beside the phone's code (before: no image, 0 x 0) opens the country picker.
        Taps.click(Taps.onScreen(activity.getCurrentFragment().requireView().findViewById(R.id.ivArrow)));
        Taps.pick(activity, "Malaysia");
        assertEquals("+60", ((TextView) activity.getCurrentFragment().requireView().findViewById(R.id.tvFlag)).getText().toString());
    }
}
