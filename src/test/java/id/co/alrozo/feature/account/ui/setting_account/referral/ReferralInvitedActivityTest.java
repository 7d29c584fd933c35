package id.co.alrozo.feature.account.ui.setting_account.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.google.android.material.tabs.TabLayout;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invited friends: the friends of the server's answer are listed with the dates they registered; each status tab shows its spinner alone while its friends load, then lists the friends of its status. */
@RunWith(RobolectricTestRunner.class)
public class ReferralInvitedActivityTest {
    @Test
    public void theInvitedFriendsOfTheAnswerAreListed() throws Exception {
        Taps.signIn();
        // As the referral page opens it, with the code, the list limit and the number invited.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralInvitedActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"referralCode\":\"ANA123\",\"inviteeName\":\"20\",\"inviteeEmail\":\"2\"}");
        ReferralInvitedActivity activity = Robolectric.buildActivity(ReferralInvitedActivity.class, intent).setup().get();
        // The mock backend answers referral/downline (referral-downline.json) on OkHttp's threads.
        View root = activity.getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withText(root, "budi_s") != null));
        assertNotNull(Taps.withText(root, "citra_w"));
        // registration_date, in seconds, shown as a date.
        assertNotNull(Taps.withText(root, "02 Nov 2026"));
    }

    @Test
    public void thePendingTabShowsItsSpinnerAloneWhileLoadingThenListsThePendingFriendsOnly() throws Exception {
        Taps.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralInvitedActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"referralCode\":\"ANA123\",\"inviteeName\":\"20\",\"inviteeEmail\":\"2\"}");
        ReferralInvitedActivity activity = Robolectric.buildActivity(ReferralInvitedActivity.class, intent).setup().get();
        assertTrue(Taps.await(() -> Taps.withText(activity.getWindow().getDecorView(), "budi_s") != null));
        // The pending tab's answer is held, as a slow network holds it.
        CountDownLatch answer = new CountDownLatch(1);
        List<String> sent = Taps.record("/api/v3/referral/downline", "", answer);
        try {
            ((TabLayout) activity.findViewById(R.id.tlStatusCategory)).getTabAt(2).select();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment pending = null;
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof ReferralCategoryFragment && "Menunggu".equals(((ReferralCategoryFragment) page).getCategory())) pending = page;
            }
            View list = pending.getView();
            assertTrue(Taps.await(() -> sent.size() == 1));
            assertEquals("Menunggu", Taps.field(sent.get(0), "status"));
            // While it loads, the spinner alone shows: no list and no empty-list text.
            assertEquals(View.VISIBLE, list.findViewById(R.id.pbInvited).getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.rvInvited).getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.tvEmptyList).getVisibility());
            answer.countDown();
            // The mock backend answers referral/downline for status=Menunggu on OkHttp's threads.
            assertTrue(Taps.await(() -> Taps.withText(list, "citra_w") != null));
            assertEquals(View.GONE, list.findViewById(R.id.pbInvited).getVisibility());
            assertNull(Taps.withText(list, "budi_s"));
            assertNotNull(Taps.withText(list, activity.getString(R.string.invited_category_pending)));
        } finally {
            answer.countDown();
            Taps.stopRecording();
        }
    }
}
