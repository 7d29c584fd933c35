package id.co.alrozo.feature.auth.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.api4.ApiResponse;
import app.api4.ApiResult;
import app.auth.model.LoginState;
import app.auth4.FirebaseSignOutManager;
import app.market4.MarketDataService;
import app.mock.assets.MockAssetReader;
import app.mock.engine.MockEndpoints;
import app.mock.engine.PhoneCodeLoader;
import app.prefs.SessionState;
import app.signin.SignInRepository;
import app.status.model.AssetSummary;
import app.verification.VerificationState;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import marketrepository.BalanceRequest;
import marketrepository.MarketRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import plugin.LegacyPluginBase;

/** Login with email and password: the button waits for a well-formed email and a password, and the identity provider and the mock backend sign in; the PIN then opens the home, and refreshes the session when a request meets a 401. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void freshProcess() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        // The session lives in a singleton, which outlives one test in Robolectric: store none, as a new install has.
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), new LoginState(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Both fields filled in one change each, as a paste or autofill does. */
    private static LoginActivity type(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EmailAutoCompleteEditText) activity.findViewById(R.id.etEmail)).getEditText().setText(email);
        ((EditTextPasswordWithLabel) activity.findViewById(R.id.etPassword)).getBinding().etPassWithLabel.setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loginIsOfferedOnlyForAWellFormedEmailWithAPassword() {
        assertTrue(type("ana@mail.example", "Secret123").findViewById(R.id.btLogin).isEnabled());
        LoginActivity activity = type("ana@mail", "Secret123");
        assertFalse(activity.findViewById(R.id.btLogin).isEnabled());
        // The toolbar's back arrow leaves the login (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivBackToolbarTextAlign)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFieldsReadTheirLabelsAndHintsAndSignInWithGoogleShowsOnlyWhenOffered() {
        // Social sign-in off, as the version config's is_using_provider false sets it.
        VerificationState.kycEnabledAlias.setValue(false);
        LoginActivity activity = type("rina.kusuma@mail.example", "Teh2025");
        EmailAutoCompleteEditText email = activity.findViewById(R.id.etEmail);
        assertEquals("Email", email.getBinding().tvEmail.getText().toString());
        assertEquals("Enter your email", email.getBinding().actEmail.getHint().toString());
        EditTextPasswordWithLabel password = activity.findViewById(R.id.etPassword);
        assertEquals("Password", password.getBinding().tvlblPass.getText().toString());
        assertEquals("Enter your password", password.getBinding().etPassWithLabel.getHint().toString());
        // Login asks for no confirmation (before: a field hinted "Confirm with label").
        assertFalse(password.getBinding().etConfirmWithLabel.isShown());
        // Nor the new password's rules (before: groupPasswordValidator held none, so hiding it hid nothing).
        assertFalse(password.getBinding().ivRuleLength.isShown());
        for (int id : new int[] {R.id.btnGoogleSignIn, R.id.tvOr}) assertFalse(activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        // Social sign-in on: Google's button and the "Or" above it show.
        VerificationState.kycEnabledAlias.setValue(true);
        try {
            LoginActivity offered = type("yoga.pratama@mail.example", "Jahe2026");
            for (int id : new int[] {R.id.btnGoogleSignIn, R.id.tvOr}) assertTrue(offered.findViewById(id).isShown());
        } finally {
            VerificationState.kycEnabledAlias.setValue(false);
        }
    }

    @Test
    public void signInWithGoogleOnAPhoneWithNoGoogleAccountEndsInTheAppsAnswer() throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        VerificationState.kycEnabledAlias.setValue(true);
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            String answer = activity.getString(R.string.google_sign_in_failed_permission);
            // The sign-in stand-in answers as Play services do with no Google account on the phone; a second tap is answered too.
            for (int tap = 1; tap <= 2; tap++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
                // Scrolled to on the default screen (before: below its bottom, at 511-572 px, and the form did not scroll).
                Taps.click(Taps.onScreen(activity.findViewById(R.id.btnGoogleSignIn)));
                assertTrue("tap " + tap + " was not answered", Taps.await(() -> Taps.withText(activity.findViewById(android.R.id.content), answer) != null));
                assertFalse("the loader stays", activity.getLoadingDialog().isShowing());
            }
            assertTrue(thrown.toString(), thrown.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            VerificationState.kycEnabledAlias.setValue(false);
        }
    }

    @Test
    public void loggingInWithEmailAndPasswordGoesThroughThePinToTheHomeAndThePinRefreshesTheSessionAfterA401() throws Exception {
        LoginActivity activity = type("dewi.lestari@mail.example", "Mawar2024");
        // The button ignores taps within a second of the last one (and of the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btLogin).performClick();
        // The mock backend answers auth/is-using-idp (an identity-provider account), the provider's
        // stand-in signs in the email and password typed, then auth/validate-login takes its token.
        Intent next = null;
        for (int wait = 0; wait < 50 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no screen started after Login", next);
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", next.getComponent().getClassName());
        assertEquals("FLAG_VERIFY_PIN", next.getStringExtra("called_from"));
        assertTrue(activity.isFinishing());
        // The user's PIN opens the home, which stays: the account is not being deleted, so no "Recover account".
        PhoneCodeLoader.setPin("271828");
        Application app = RuntimeEnvironment.getApplication();
        KClass<?> route = JvmClassMappingKt.getKotlinClass(LoginActivityTest.class);
        ActivityController<PinActivity> pin = Robolectric.buildActivity(PinActivity.class, next).setup();
        ActivityController<MainActivity> home = null;
        ActivityController<PinActivity> refresh = null;
        try {
            enter(pin.get(), "271828");
            Intent main = Taps.started(MainActivity.class);
            home = Robolectric.buildActivity(MainActivity.class, main).setup();
            assertTrue("the home's markets and balance were not loaded", Taps.await(() -> MarketDataService.status.getValue() instanceof ApiResult.Success));
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertNotEquals(RecoveryConfimationActivity.class.getName(), started.getComponent().getClassName());
            }
            assertFalse(home.get().isFinishing());
            String session = SignInRepository.INSTANCE.getAccountData(app);
            // The home goes behind the PIN screen, as it does on a device: stopped, it no longer keeps reloading
            // the balance (finance), so the one 401 below answers the request sent here, not one of the home's.
            home.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(1000);

            // The session expires: the backend answers the next balance request (finance) with a 401.
            AtomicBoolean expired = new AtomicBoolean(true);
            ((Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES())
                    .put(route, (path, body, url) -> () -> expired.getAndSet(false)
                            ? "{\"success\":false,\"code\":\"401\",\"error_credential\":true,\"message\":\"Unauthenticated\"}"
                            : MockAssetReader.INSTANCE.read("finance.json"));
            MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().put("/api/v3/finance/session-expired-route", route);
            MarketRepository wallet = new MarketRepository(home.get());
            List<ApiResponse<AssetSummary>> balance = new CopyOnWriteArrayList<>();
            wallet.getExecutor().execute(new BalanceRequest(wallet), new LegacyPluginBase<AssetSummary>() {
                @Override
                public void onEventReady(ApiResponse<AssetSummary> answer) {
                    balance.add(answer);
                }
            });
            // The 401 opens the PIN screen to refresh the session.
            Intent[] opened = new Intent[1];
            assertTrue("no PIN screen after the 401", Taps.await(() -> {
                for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if ("refresh_token".equals(started.getStringExtra("called_from"))) opened[0] = started;
                }
                return opened[0] != null;
            }));
            refresh = Robolectric.buildActivity(PinActivity.class, opened[0]).setup();
            PinActivity again = refresh.get();
            // A wrong PIN is refused: the screen stays, the session and the request wait.
            enter(again, "314159");
            assertTrue("the wrong PIN was not refused", Taps.await(() -> Taps.withText(again.getWindow().getDecorView(), "Invalid verification code") != null));
            assertNull(shadowOf(again).getNextStartedActivity());
            assertEquals(session, SignInRepository.INSTANCE.getAccountData(app));
            assertTrue(balance.isEmpty());
            // The user's PIN refreshes the session through the provider's token of the user signed in,
            // the request is sent again with the new token and answered, and the screen goes on to the home.
            enter(again, "271828");
            assertTrue("the request was not answered after the refresh", Taps.await(() -> !balance.isEmpty()));
            assertEquals("refreshed-token", SignInRepository.INSTANCE.getAccountData(app));
            assertTrue(SignInRepository.INSTANCE.isSignedIn());
            assertNotNull(balance.get(0).data);
            assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        } finally {
            PhoneCodeLoader.setPin(null);
            MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().remove("/api/v3/finance/session-expired-route");
            // Signed out of the provider, as a new process starts, for the tests after this one.
            FirebaseSignOutManager.Factory.create(app).getAuth().signOut();
            SessionState.INSTANCE.setCanaryFlag(null);
            pin.pause().stop().destroy();
            if (home != null) home.destroy();
            if (refresh != null) refresh.pause().stop().destroy();
        }
    }

    private static void enter(PinActivity pin, String digits) {
        for (char digit : digits.toCharArray()) Taps.withExactText(pin.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        // The completed PIN is handled on the keypad's next frame.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
