package id.co.alrozo.usstock.kyc.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewpager2.widget.ViewPager2;

import app.api4.ApiResult;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** US-stock account opening: its introduction reads its title, then what it offers, then Start; starting moves on to the personal data step, and leaving it asks first; a form that fails to load offers to try again. */
@RunWith(RobolectricTestRunner.class)
public class KycMainActivityTest {
    @Test
    public void startingGoesToPersonalDataAndBackAsksBeforeLosingIt() {
        KycMainActivity activity = Robolectric.buildActivity(KycMainActivity.class).setup().get();
        // Taps within a second of the start are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The introduction reads its title, then what it offers (the waiting list's words or the benefits), then Start (before: the title last).
        View desc = activity.findViewById(R.id.tvDesc);
        View[] order = {activity.findViewById(R.id.tvTitle), desc.isShown() ? desc : activity.findViewById(R.id.rvBenefit), activity.findViewById(R.id.btnVerification)};
        int[] above = new int[2], below = new int[2];
        for (int i = 1; i < order.length; i++) {
            order[i - 1].getLocationInWindow(above);
            order[i].getLocationInWindow(below);
            assertTrue(above[1] + " above " + below[1], order[i].isShown() && above[1] < below[1]);
        }
        activity.findViewById(R.id.btnVerification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpMain)).getCurrentItem());

        activity.findViewById(R.id.ivArrowBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_confirmation"));
        assertFalse(activity.isFinishing());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpMain)).getCurrentItem());
    }

    @Test
    public void aFormThatFailsToLoadOffersToTryAgainWhichClosesItsDialog() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            KycMainActivity activity = Robolectric.buildActivity(KycMainActivity.class).setup().get();
            FragmentManager dialogs = activity.getSupportFragmentManager();
            assertTrue(Taps.await(() -> dialogs.findFragmentByTag("dialog_error") != null));
            // Still offline: Try again closes the dialog and the new failure shows its own (before: the first stayed under it).
            DialogFragment first = (DialogFragment) dialogs.findFragmentByTag("dialog_error");
            Taps.tapClickable(Taps.withText(first.getDialog().getWindow().getDecorView(), activity.getString(R.string.try_again)));
            assertTrue(Taps.await(() -> dialogs.findFragmentByTag("dialog_error") != null && dialogs.findFragmentByTag("dialog_error") != first));
            assertFalse("Try again left the dialog", first.isAdded());
            // Back online, Try again closes it and the form's config loads (api/v1 kyc config).
            shadowOf(network).setActiveNetworkInfo(online);
            Taps.tapClickable(Taps.inDialogs(dialogs, activity.getString(R.string.try_again)));
            assertTrue(Taps.await(() -> activity.getViewModel().getSubmitResult().getValue() instanceof ApiResult.Success
                    && dialogs.findFragmentByTag("dialog_error") == null));
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }
}
