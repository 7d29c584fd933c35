package id.co.alrozo.feature.fund.wd.idr.ui.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.wd_idr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a rupiah withdraw is sent: the user is told to check the email, and leaving by the toolbar reports the withdraw as sent. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawCheckEmailActivityTest {
    @Test
    public void leavingByTheToolbarReportsSuccess() {
        Taps.signIn();
        WithdrawCheckEmailActivity activity = Robolectric.buildActivity(WithdrawCheckEmailActivity.class).setup().get();
        Taps.click(((CustomToolbarTextAlign) activity.findViewById(R.id.toolbar)).getBinding().ivIcon);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("flag_success"));
    }
}
