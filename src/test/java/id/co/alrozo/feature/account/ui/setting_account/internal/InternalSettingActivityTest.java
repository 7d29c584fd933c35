/*
 * Robolectric tests that drive InternalSettingActivity by tapping its views, then check the
 * response-logging flag through AppHelper, the activity each menu button starts, and the windows
 * held by the window manager's shadow. The overlay test installs the ExitingAppRefused shadow so
 * that adding a window for a finishing activity throws, as it does on a device. It then replays a
 * second screen that opens and finishes at once over the first screen. overlayShown finds the
 * overlay among the added windows by its btnDefault view.
 */
package id.co.alrozo.feature.account.ui.setting_account.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerImpl;

import androidx.fragment.app.DialogFragment;

import app.dialog3.AppHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import overlay.FloatingOverlay;

/**
 * The internal settings: response logging is switched and kept, the menu leads to the mock-data and remote-config screens,
 * and the QA tools' overlay comes back on the screen after one that closed at once.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalSettingActivityTest {
    @Test
    public void responseLoggingIsSwitchedOnAndKept() {
        InternalSettingActivity activity = Robolectric.buildActivity(InternalSettingActivity.class).setup().get();
        assertFalse(AppHelper.isResponseLoggingEnabled(activity));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvEnableLogResponse)));
        assertTrue(AppHelper.isResponseLoggingEnabled(activity));
        // A second visit starts from the kept value: one tap turns it off.
        InternalSettingActivity again = Robolectric.buildActivity(InternalSettingActivity.class).setup().get();
        // This single tap only turns logging off if the first activity's tap stored the value
        // where a new activity reads it.
        Taps.click(Taps.onScreen(again.findViewById(R.id.tvEnableLogResponse)));
        assertFalse(AppHelper.isResponseLoggingEnabled(again));
    }

    /**
     * A fresh screen per button, so the intent read back comes from that one tap.
     */
    private static String next(int id) {
        InternalSettingActivity activity = Robolectric.buildActivity(InternalSettingActivity.class).setup().get();
        Taps.click(Taps.onScreen(activity.findViewById(id)));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMenuLeadsToTheMockDataAndRemoteConfigScreens() {
        assertEquals(MockDataSettingActivity.class.getName(), next(R.id.btnMockData));
        assertEquals(MockDataSettingStockActivity.class.getName(), next(R.id.btnMockDataStock));
        assertEquals(RemoteConfigActivity.class.getName(), next(R.id.tvOverrideRemoteConfig));
        assertEquals(BiometricsInternalSettingActivity.class.getName(), next(R.id.btnBiometricsSetting));
    }

    /** The phone's window manager: a window for an activity that is finishing is refused. */
    @Implements(value = WindowManagerImpl.class, isInAndroidSdk = false)
    public static class ExitingAppRefused extends ShadowWindowManagerImpl {
        /**
         * The shadowed manager itself, needed to read its private mParentWindow field.
         */
        @RealObject WindowManagerImpl real;

        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            // A manager with no parent window is not tied to an activity and passes straight
            // through.
            Window parent = ReflectionHelpers.getField(real, "mParentWindow");
            // Without this refusal, Robolectric would accept the overlay on the finishing second
            // screen, and the test could not reproduce the overlay being lost.
            if (parent != null && ((Activity) parent.getContext()).isFinishing()) throw new WindowManager.BadTokenException("Unable to add window -- app for token is exiting");
            super.addView(view, params);
        }
    }

    private static boolean overlayShown(Activity activity) {
        // getViews lists the views this shadow has added and not yet removed.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view.findViewById(R.id.btnDefault) != null) return true;
        }
        return false;
    }

    @Test
    @Config(shadows = ExitingAppRefused.class)
    public void theQaOverlayComesBackAfterAScreenThatClosedAtOnce() {
        ActivityController<InternalSettingActivity> first = Robolectric.buildActivity(InternalSettingActivity.class).setup();
        try {
            Taps.click(Taps.onScreen(first.get().findViewById(R.id.tvDynamicEnv)));
            DialogFragment qa = (DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("qa_tools");
            // The button's id comes from the account module's R, so it is fully qualified.
            Taps.click(qa.requireView().findViewById(id.co.alrozo.account.R.id.btnQATools));
            assertTrue(overlayShown(first.get()));
            // Another screen opens and closes before the overlay is put on it; the first one is back.
            first.pause();
            ActivityController<InternalSettingActivity> second = Robolectric.buildActivity(InternalSettingActivity.class).setup();
            second.get().finish();
            second.pause().stop();
            first.resume();
            second.destroy();
            // Gives any delayed reattachment of the overlay half a second to run on the main
            // looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(overlayShown(first.get()));
        } finally {
            // Detached in finally, even when an assertion fails, so the overlay's window is not
            // left behind on this activity.
            FloatingOverlay.INSTANCE.detach(first.get());
        }
    }
}
