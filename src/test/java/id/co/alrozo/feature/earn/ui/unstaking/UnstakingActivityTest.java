package id.co.alrozo.feature.earn.ui.unstaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import account2.AccountManager;

import id.co.alrozo.Taps;
import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.success.TransactionSuccessActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unstaking: the coin is named, the request can be confirmed only once the terms are agreed to, and a confirmed unstake is sent and the success screen shows the stake's amount and coin. */
@RunWith(RobolectricTestRunner.class)
public class UnstakingActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void noProfile() {
        AccountManager.accountLiveData.setValue(null);
    }

    /** Opened as the portfolio detail sheet opens it; waits until the stake's detail is in and the button waits for the agreement. */
    private static UnstakingActivity open() throws InterruptedException {
        return open("st-1", "Bitcoin", "BTC");
    }

    private static UnstakingActivity open(String stake, String name, String unit) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnstakingActivity.class)
                .putExtra("stake_id", stake).putExtra("name", name).putExtra("unit", unit).putExtra("url_icon", "");
        UnstakingActivity activity = Robolectric.buildActivity(UnstakingActivity.class, intent).setup().get();
        View confirm = activity.findViewById(R.id.btnConfirmUnstaking);
        assertTrue(Taps.await(() -> !confirm.isEnabled()));
        // Taps within a second of the last one are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void confirmingNeedsTheTermsAgreedTo() throws Exception {
        UnstakingActivity activity = open();
        assertEquals(activity.getString(R.string.txt_title_unstaking_transaction, "BTC"),
                ((TextView) activity.findViewById(R.id.tvToolbarTextTitle)).getText().toString());
        CheckBox agree = activity.findViewById(R.id.cbConfirm);
        agree.setChecked(true);
        assertTrue(activity.findViewById(R.id.btnConfirmUnstaking).isEnabled());
        agree.setChecked(false);
        assertFalse(activity.findViewById(R.id.btnConfirmUnstaking).isEnabled());
    }

    @Test
    public void aConfirmedUnstakeIsSentAndTheSuccessScreenShowsIt() throws Exception {
        // A verified user, as the app stores the loaded profile.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"ana_trader\",\"status_kyc\":\"APPROVED\"}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
        // earn-portfolio.json's stakes: st-2 of 0.5 ETH, st-1 of 0.01 BTC.
        String[][] rows = {{"st-2", "Ethereum", "ETH", "0.5"}, {"st-1", "Bitcoin", "BTC", "0.01"}};
        for (String[] row : rows) {
            UnstakingActivity activity = open(row[0], row[1], row[2]);
            ((CheckBox) activity.findViewById(R.id.cbConfirm)).setChecked(true);
            Taps.click(activity.findViewById(R.id.btnConfirmUnstaking));
            assertTrue("no success screen", Taps.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
            Intent success = shadowOf(activity).getNextStartedActivity();
            assertEquals(TransactionSuccessActivity.class.getName(), success.getComponent().getClassName());
            assertEquals("type_unstaking", success.getStringExtra("view_type"));
            // The unstaked amount the answer gives for the stake sent, shown with its coin.
            assertEquals(row[3], success.getStringExtra("amount"));
            assertTrue(activity.isFinishing());
            TransactionSuccessActivity shown = Robolectric.buildActivity(TransactionSuccessActivity.class, success).setup().get();
            String amount = ((TextView) shown.findViewById(R.id.tvValueAmountTransaction)).getText().toString();
            assertTrue(amount, amount.contains(row[3]) && amount.contains(row[2]));
        }
    }
}
