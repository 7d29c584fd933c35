package id.co.alrozo.feature.fund.wd.idr.ui.method_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.WithdrawMethodItemContract;

import com.google.gson.Gson;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawListAccount;
import id.co.alrozo.wd_idr.R;

import withdraw.account.WithdrawAccountStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Adding a withdraw account, first step: the backend's methods are listed, and each opens its own form, or the limit once the saved accounts reach it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMethodListActivityTest {
    private ActivityController<WithdrawMethodListActivity> screen;

    private WithdrawMethodListActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        Taps.signIn();
        activity = (screen = Robolectric.buildActivity(WithdrawMethodListActivity.class).setup()).get();
        list = activity.findViewById(R.id.rvWithdrawMethod);
        // withdraw/rupiah/methods and withdraw/rupiah/accounts are answered on OkHttp's threads.
        Taps.await(() -> rows() == 3);
        // The saved accounts (and so the limits) come in with the second answer.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int rows() {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildCount();
    }

    private Intent tap(int row) {
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anEWalletOpensTheEWalletList() {
        assertEquals("E-wallet", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        savedBankAccounts(1);
        Intent next = tap(1);
        assertEquals("id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity", next.getComponent().getClassName());
        // The method item screen reads the method from its navigation contract.
        WithdrawMethodItemContract contract = new Gson().fromJson(next.getStringExtra("KEY_NAVIGATION"), WithdrawMethodItemContract.class);
        assertEquals("ewallet", contract.getMethodCode());
    }

    @Test
    public void pulsaOpensABlankPulsaAccountForm() {
        Intent next = tap(2);
        assertEquals("id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity", next.getComponent().getClassName());
        WithdrawAccountModel account = next.getParcelableExtra("key_account");
        assertEquals("", account.getWithdrawAccountId());
    }

    /** The user's saved accounts as the saved accounts' answer gives them: this many bank accounts, of at most three (the mock backend keeps those that earlier tests saved). */
    private static void savedBankAccounts(int count) {
        String list = String.join(",", java.util.Collections.nCopies(count, "{\"account_type\":\"bank\"}"));
        WithdrawAccountStore.INSTANCE.getSelectedAccount().setValue(new Gson().fromJson(
                "{\"list\":[" + list + "],\"max_bank_account\":\"3\",\"max_pulsa_account\":\"3\"}", WithdrawListAccount.class));
    }

    @Test
    public void atTheAccountLimitAMethodShowsTheLimitInsteadOfAForm() {
        savedBankAccounts(3);
        assertNull(tap(1));
        assertTrue(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.limit_phone_dialog_title)) != null);
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }
}
