package id.co.alrozo.feature.earn.ui.unstaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import id.co.alrozo.Taps;
import id.co.alrozo.earn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unstaking: the coin is named, and the request can be confirmed only once the terms are agreed to. */
@RunWith(RobolectricTestRunner.class)
public class UnstakingActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void confirmingNeedsTheTermsAgreedTo() throws Exception {
        // Opened as the portfolio detail sheet opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnstakingActivity.class)
                .putExtra("stake_id", "st-1").putExtra("name", "Bitcoin").putExtra("unit", "BTC").putExtra("url_icon", "");
        UnstakingActivity activity = Robolectric.buildActivity(UnstakingActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.txt_title_unstaking_transaction, "BTC"),
                ((TextView) activity.findViewById(R.id.tvToolbarTextTitle)).getText().toString());
        View confirm = activity.findViewById(R.id.btnConfirmUnstaking);
        // Once the stake's detail is in, the button waits for the agreement.
        assertTrue(Taps.await(() -> !confirm.isEnabled()));
        CheckBox agree = activity.findViewById(R.id.cbConfirm);
        agree.setChecked(true);
        assertTrue(activity.findViewById(R.id.btnConfirmUnstaking).isEnabled());
        agree.setChecked(false);
        assertFalse(activity.findViewById(R.id.btnConfirmUnstaking).isEnabled());
    }
}
