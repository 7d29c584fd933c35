package id.co.alrozo.feature.fund.wd.idr.ui.account.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.binding.FormBinding;

import database2.PrefsHelper;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Adding a pulsa withdraw number: the number's provider is looked up before it can be saved, and a saved number becomes the primary account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPulsaAccountDetailActivityTest {
    private ActivityController<WithdrawPulsaAccountDetailActivity> screen;

    @Test
    public void aNumberWithAKnownProviderIsSavedAsThePrimaryAccount() throws Exception {
        Taps.signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_primary_wd_account", 0).edit().clear().commit();
        // As the method list opens it for pulsa (OpenPulsaDetailLambda): a blank account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawPulsaAccountDetailActivity.class)
                .putExtra("key_account", new WithdrawAccountModel());
        WithdrawPulsaAccountDetailActivity activity = (screen = Robolectric.buildActivity(WithdrawPulsaAccountDetailActivity.class, intent).setup()).get();
        FormBinding form = (FormBinding) activity.getBinding();
        // No error before a number is looked up (before: "Error info").
        assertFalse(form.label.isShown());
        form.amountInput.setText("My phone");
        form.addressInput.setText("081234567890");
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing can be saved before the provider is known.
        assertFalse(form.button.isEnabled());
        // The provider lookup (withdraw/rupiah/pulsa) starts 800 ms after typing and is answered on OkHttp's threads.
        assertTrue(Taps.await(() -> form.button.isEnabled()));
        assertEquals("Telkomsel", activity.getAccountName());
        assertFalse(form.label.isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.button.performClick();
        // withdraw/rupiah/account/create is answered on OkHttp's threads.
        assertTrue(Taps.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        WithdrawAccountModel primary = PrefsHelper.Reader.getObject(activity, WithdrawAccountModel.class,
                "primary_wd_account", "shared_primary_wd_account");
        // The account the backend created for it (withdraw/rupiah/account/create numbers added accounts from 900).
        assertTrue(primary.getWithdrawAccountId().matches("9[0-9][0-9]"));
        assertEquals("081234567890", primary.getAccountNumber());
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }
}
