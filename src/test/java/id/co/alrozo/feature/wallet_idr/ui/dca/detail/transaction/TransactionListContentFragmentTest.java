package id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import contract.DcaDetailNavigationContract;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailInvestmentActivity;
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history.TransactionDetailActivity;
import id.co.alrozo.wallet_idr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A DCA plan's transaction tab: the plan's transactions (dca/list-transactions) are listed, and a row opens its detail with the plan's coin and currency. */
@RunWith(RobolectricTestRunner.class)
public class TransactionListContentFragmentTest {
    private ActivityController<DetailInvestmentActivity> screen;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void aTransactionRowOpensItsDetail() throws Exception {
        Taps.signIn();
        // As the DCA success screen's "see detail" leads to the plan (DcaSuccessDetailAction).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailInvestmentActivity.class)
                .putExtra("KEY_NAVIGATION", new DcaDetailNavigationContract(1).toJSON());
        DetailInvestmentActivity activity = (screen = Robolectric.buildActivity(DetailInvestmentActivity.class, intent).setup()).get();
        // The plan (dca/detail) is shown before its transactions tab is picked.
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvCoinName)).getText().toString().startsWith("Bitcoin")));
        ((ViewPager2) activity.findViewById(R.id.vpInvestment)).setCurrentItem(1, false);
        // The tab's page is made once the pager lays out.
        assertTrue(Taps.await(() -> activity.findViewById(R.id.rvTransactionList) != null));
        View list = activity.findViewById(R.id.rvTransactionList);
        // The answer's two transactions, newest first, each with its status label.
        View success = Taps.firstRow(list, "Success");
        // A purchase with no note shows no notification (before: "Notification" on every row).
        assertFalse(success.findViewById(R.id.tvLabelNotification).isShown());
        Taps.click(success);
        assertNotNull(Taps.withText(list, "In process"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("key_transaction_id", -1));
        assertEquals(1, started.getIntExtra("key_dca_id", -1));
        // The plan's coin and currency go with it (dca-detail.json).
        assertEquals("IDR", started.getStringExtra("key_currency"));
        assertEquals("BTC", started.getStringExtra("key_coin_id"));
    }
}
