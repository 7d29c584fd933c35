package id.co.alrozo.feature.account.ui.setting_account.referral;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invited friends: the friends of the server's answer are listed. */
@RunWith(RobolectricTestRunner.class)
public class ReferralInvitedActivityTest {
    private static String texts(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, 1920);
        }
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void theInvitedFriendsOfTheAnswerAreListed() throws Exception {
        Taps.signIn();
        // As the referral page opens it, with the code, the list limit and the number invited.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralInvitedActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"referralCode\":\"ANA123\",\"inviteeName\":\"20\",\"inviteeEmail\":\"2\"}");
        ReferralInvitedActivity activity = Robolectric.buildActivity(ReferralInvitedActivity.class, intent).setup().get();
        // The mock backend answers referral/downline (referral-downline.json) on OkHttp's threads.
        String shown = "";
        for (int wait = 0; wait < 30 && !shown.contains("budi_s"); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            shown = texts(activity.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("budi_s") && shown.contains("citra_w"));
    }
}
