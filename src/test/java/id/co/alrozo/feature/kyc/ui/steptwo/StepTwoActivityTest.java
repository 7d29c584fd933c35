package id.co.alrozo.feature.kyc.ui.steptwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.profile.UserProfile;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import kyc2.KycSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** KYC step two, personal data: complete data goes on to the address page; without a required field it cannot. */
@RunWith(RobolectricTestRunner.class)
public class StepTwoActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void noKycInProgress() {
        KycSingleton.INSTANCE.setKycModel(null);
    }

    /** The personal data kept by the flow, as step one and the personal form leave it. */
    private static StepTwoActivity open(String mothersName) {
        UserProfile data = new UserProfile();
        data.setFullName("Ana Putri");
        // Born 21-05-1990: digits 7 to 12 of the NIK are 210590.
        data.setNik("3171012105900001");
        data.setBirthPlace("Bandung");
        data.setBirthDate("1990-05-21");
        data.setGender("m");
        data.setProfessionId("7");
        data.setProfession("Employee");
        data.setMothersName(mothersName);
        data.setNationality("id");
        KycSingleton.INSTANCE.setKycModel(data);
        StepTwoActivity activity = Robolectric.buildActivity(StepTwoActivity.class).setup().get();
        // The form's check runs in the view model's scope; the button ignores taps within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void completePersonalDataGoesOnToTheAddress() throws Exception {
        StepTwoActivity activity = open("Sri");
        View next = activity.findViewById(R.id.btNext);
        assertTrue(Taps.await(next::isEnabled));
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void withoutTheMothersNameItCannotGoOn() throws Exception {
        StepTwoActivity activity = open("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.findViewById(R.id.btNext).isEnabled());
    }
}
