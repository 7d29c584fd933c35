package id.co.alrozo.feature.kyc.ui.stepone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.profile.UserProfile;
import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment;
import kyc2.KycSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** KYC step one: with the ID card taken it opens on the result page; leaving it reports whether the card data is complete. */
@RunWith(RobolectricTestRunner.class)
public class StepOneActivityTest {
    private ActivityController<StepOneActivity> controller;
    private UserProfile draft;

    @Before
    public void aDraftWithTheCardTaken() {
        Taps.signIn();
        draft = new UserProfile();
        draft.setNationality("Indonesia");
        draft.setIdCardPhoto("aWQtY2FyZA==");
        draft.setIdCardPhotoPath("/data/ktp.jpg");
        KycSingleton.INSTANCE.setKycModel(draft);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        KycSingleton.INSTANCE.setKycModel(null);
    }

    private StepOneActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(StepOneActivity.class).setup();
        for (int wait = 0; wait < 4; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        return controller.get();
    }

    @Test
    public void aTakenCardOpensTheResultPageWithItsTitle() throws Exception {
        StepOneActivity activity = open();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        ResultFragment result = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResultFragment) result = (ResultFragment) fragment;
        }
        CustomToolbarTextAlign toolbar = result.requireView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.kyc_payment_reference), toolbar.getTitle());
    }

    @Test
    public void leavingWithTheCardDataCompleteReportsItVerified() throws Exception {
        draft.setNik("3171234567890001");
        draft.setValidUntil("2030-01-01");
        StepOneActivity activity = open();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(Taps.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("IS_VERIFIED", false));
    }
}
