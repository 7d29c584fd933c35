package id.co.alrozo.feature.wallet_idr.ui.dca.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import contract.DcaDetailNavigationContract;

import id.co.alrozo.Taps;
import id.co.alrozo.wallet_idr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** A DCA plan's detail: the plan the backend returns for the id is shown, in the header and the detail tab. */
@RunWith(RobolectricTestRunner.class)
public class DetailInvestmentActivityTest {
    private ActivityController<DetailInvestmentActivity> screen;

    @Test
    public void showsThePlanFromTheAnswer() throws Exception {
        Taps.signIn();
        // As the DCA success screen's "see detail" leads to it (DcaSuccessDetailAction).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailInvestmentActivity.class)
                .putExtra("KEY_NAVIGATION", new DcaDetailNavigationContract(1).toJSON());
        DetailInvestmentActivity activity = (screen = Robolectric.buildActivity(DetailInvestmentActivity.class, intent).setup()).get();
        TextView coin = activity.findViewById(R.id.tvCoinName);
        // dca/detail is answered on OkHttp's threads: Bitcoin, 250,000 rupiah weekly.
        assertTrue(Taps.await(() -> coin.getText().toString().startsWith("Bitcoin")));
        assertEquals("Bitcoin (BTC)", coin.getText().toString());
        String amount = ((TextView) activity.findViewById(R.id.tvValueAmountInvestment)).getText().toString();
        assertTrue(amount, amount.endsWith(" IDR") && amount.contains("250"));
        // The detail tab shows the same plan's figures.
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvLabelTotalInvestmentPerMonth)).getText().toString().contains("Weekly")));
        String total = ((TextView) activity.findViewById(R.id.tvValueTotalInvestmentPerMonth)).getText().toString();
        assertTrue(total, total.replaceAll("[^0-9]", "").equals("250000") && total.endsWith(" IDR"));
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }
}
