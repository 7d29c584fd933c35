package id.co.alrozo.feature.fund.wd.idr.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rupiah withdraw: the saved withdraw account is loaded and shown in place of the add button. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @Test
    public void theSavedAccountIsShown() throws Exception {
        Taps.signIn();
        ActivityController<WithdrawActivity> screen = Robolectric.buildActivity(WithdrawActivity.class).setup();
        WithdrawActivity activity = screen.get();
        TextView label = activity.findViewById(R.id.tvLabelAccount);
        Taps.await(() -> "Main account".contentEquals(label.getText()));
        assertEquals("Main account", label.getText().toString());
        assertEquals(activity.getString(R.string.label_info_account, "BCA", "1234567890"),
                ((TextView) activity.findViewById(R.id.tvAccountInfo)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clSavedAccount).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btAddAccount).getVisibility());
        // The accounts are held by a process-wide store that an open screen keeps observing.
        screen.pause().stop().destroy();
    }
}
