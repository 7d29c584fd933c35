/*
 * Opens the success screen with or without a "purpose" extra and checks that the extra picks its
 * title: "withdraw_email_success" gives the resend title, and no extra gives the completion title.
 * Each test then taps one control and checks the intent it started: the email button's chooser, or
 * the back arrow's history screen.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import id.co.alrozo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crypto-withdraw success screen: it tells the user to confirm by email, opens a mail app, and its back arrow leads to the history. */
@RunWith(RobolectricTestRunner.class)
public class CryptoWithdrawalSuccessActivityTest {
    private static CryptoWithdrawalSuccessActivity open(String purpose) {
        // As the withdraw detail opens it after the confirmation mail was sent again.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CryptoWithdrawalSuccessActivity.class);
        // When purpose is null, the extra is left out entirely rather than stored as null, so the
        // screen sees the no-purpose case.
        if (purpose != null) intent.putExtra("purpose", purpose);
        CryptoWithdrawalSuccessActivity activity = Robolectric.buildActivity(CryptoWithdrawalSuccessActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void openEmailOffersTheMailApps() {
        CryptoWithdrawalSuccessActivity activity = open("withdraw_email_success");
        assertEquals(activity.getString(id.co.alrozo.wd_coin.R.string.coin_wd_title_resend_withdraw),
                ((TextView) activity.findViewById(R.id.tvTitleConfirmation)).getText().toString());
        activity.findViewById(R.id.btnOpenEmail).performClick();
        // The started intent is the chooser wrapper; the actual mail intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // CATEGORY_APP_EMAIL limits the chooser to apps that handle email, rather than to any app
        // that can send.
        assertTrue(mail.hasCategory(Intent.CATEGORY_APP_EMAIL));
    }

    @Test
    public void theBackArrowOpensTheHistoryAndCloses() {
        CryptoWithdrawalSuccessActivity activity = open(null);
        assertEquals(activity.getString(id.co.alrozo.wd_coin.R.string.coin_wd_complete_title),
                ((TextView) activity.findViewById(R.id.tvTitleConfirmation)).getText().toString());
        activity.findViewById(R.id.ivBackToolbarTextAlign).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.history.ui.HistoryActivity", next.getComponent().getClassName());
        // This is a substring check on the serialized navigation JSON, so it depends on the key
        // being spelled "historyTab" and on the tab being written as the quoted string "0".
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"historyTab\":\"0\""));
        // The success screen closes itself once the history is started.
        assertTrue(activity.isFinishing());
    }
}
