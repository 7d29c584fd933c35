package id.co.alrozo.feature.fund.wd.idr.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.auth.model.LoginState;
import app.signin.SignInRepository;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rupiah withdraw: the saved withdraw account is loaded and shown in place of the add button. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @Test
    public void theSavedAccountIsShown() throws Exception {
        LoginState session = new LoginState();
        session.setToken("session-token");
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), session, null);
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView label = activity.findViewById(R.id.tvLabelAccount);
        // An answer comes back on OkHttp's threads.
        for (int wait = 0; wait < 30 && !"Main account".contentEquals(label.getText()); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals("Main account", label.getText().toString());
        assertEquals(activity.getString(R.string.label_info_account, "BCA", "1234567890"),
                ((TextView) activity.findViewById(R.id.tvAccountInfo)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clSavedAccount).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btAddAccount).getVisibility());
    }
}
