package id.co.alrozo.feature.fund.wd.idr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.feature.GeneralUseCase;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Rupiah withdraw: the saved withdraw account is loaded and shown in place of the add button, a bank account's withdrawal asks an amount (no pulsa nominals), and the account tapped opens the accounts; the limit's Raise your limit opens the limit's page. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @Test
    public void theSavedAccountIsShownAsksAnAmountAndOpensTheAccounts() throws Exception {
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
        // BCA's config loaded: its amount field, not the pulsa nominals' "Select an amount" (before: shown beside the list the config hides).
        assertTrue(Taps.await(() -> !activity.findViewById(R.id.tvSelectNominal).isShown()));
        assertTrue(activity.findViewById(R.id.etAmount).isShown());
        // The account's words lie on the card that takes the tap, which opens the accounts (before: beside the empty card).
        Taps.tapClickable(label);
        assertEquals(WithdrawAccountListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The accounts are held by a process-wide store that an open screen keeps observing.
        screen.pause().stop().destroy();
    }

    @Test
    public void theLimitsRaiseYourLimitOpensTheLimitsHelpPage() throws Exception {
        Taps.signIn();
        // The help links, as the splash's start loads them (general/link_help_zendesk: help-link.json).
        GeneralUseCase.INSTANCE.syncFunction(RuntimeEnvironment.getApplication(), GeneralUseCase.ApiFunction.GET_HELP_LINK, false);
        assertTrue(Taps.await(() -> GeneralUseCase.getHelpLink(RuntimeEnvironment.getApplication()) != null));
        ActivityController<WithdrawActivity> screen = Robolectric.buildActivity(WithdrawActivity.class).setup();
        WithdrawActivity activity = screen.get();
        try {
            TextView info = activity.findViewById(R.id.tvWithdrawInfoDetail);
            String raise = activity.getString(R.string.withdrawal_limit_idr_click_here);
            assertTrue(Taps.await(() -> info.getText().toString().contains(raise)));
            // Raise your limit, at the form's foot (before: below a column that did not scroll, 0 high).
            Taps.tapWords(info, raise);
            // The account-upgrade dialog's question opens the limit's page (before: an empty link, the links had no add_wd_limit).
            Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.limit_wd_account_upgrade_what_limit_wd)));
            assertEquals("http://127.0.0.1/help/add-wd-limit", shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
