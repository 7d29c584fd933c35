package id.co.alrozo.feature.wallet_idr.ui.deposit.method_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dca.model.DepositMethodDetailModel;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod.PaymentMethodDetailView;
import id.co.alrozo.wallet_idr.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rupiah deposit, first step: the backend's methods and pending count are shown, and a picked method goes on to the amount. */
@RunWith(RobolectricTestRunner.class)
public class DepositMethodListActivityTest {
    private ActivityController<DepositMethodListActivity> screen;

    private static PaymentMethodDetailView firstMethod(View view) {
        if (view instanceof PaymentMethodDetailView) return (PaymentMethodDetailView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PaymentMethodDetailView found = firstMethod(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPickedMethodGoesOnToTheAmount() throws Exception {
        Taps.signIn();
        DepositMethodListActivity activity = (screen = Robolectric.buildActivity(DepositMethodListActivity.class).setup()).get();
        View methods = activity.findViewById(R.id.cpPaymentMethod);
        // deposit/confirmation-method is answered on OkHttp's threads.
        assertTrue(Taps.await(() -> firstMethod(methods) != null));
        PaymentMethodDetailView method = firstMethod(methods);
        assertEquals("BCA Virtual Account", method.getBinding().getTitle().getText().toString());
        TextView pending = activity.findViewById(R.id.tvCountPendingPayment);
        assertEquals(View.VISIBLE, pending.getVisibility());
        assertEquals("2", pending.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        method.getBinding().getContainer().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity", next.getComponent().getClassName());
        DepositMethodDetailModel picked = (DepositMethodDetailModel) next.getSerializableExtra("method_detail_model");
        assertEquals("bca_va", picked.getPaymentChannel());
        assertFalse(next.getBooleanExtra("show_success_binding_account", true));
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }
}
