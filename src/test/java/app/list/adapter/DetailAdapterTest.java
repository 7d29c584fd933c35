package app.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import app.api4.GeneralModel2;

import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list sheets' search: a narrower query, then a broader one, filters the whole list each time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailAdapterTest {
    private static final GeneralModel2 BTC = new GeneralModel2("Bitcoin", "btc", "BTC", (String) null);
    private static final GeneralModel2 ETH = new GeneralModel2("Ethereum", "eth", "ETH", (String) null);

    @Test
    public void aBroaderQueryBringsBackTheRowsANarrowerOneHid() throws Exception {
        DetailAdapter adapter = new DetailAdapter(item -> { }, null, 0);
        adapter.submitList(Arrays.asList(BTC, ETH));
        adapter.getFilter().filter("ether");
        assertTrue(Taps.await(() -> adapter.getCurrentList().equals(Arrays.asList(ETH))));
        adapter.getFilter().filter("");
        assertTrue(Taps.await(() -> adapter.getCurrentList().size() == 2));
        assertEquals(Arrays.asList(BTC, ETH), adapter.getCurrentList());
    }

    @Test
    public void theItemSheetFiltersTheSameWay() throws Exception {
        ItemAdapter adapter = new ItemAdapter(item -> { }, null, 0, false);
        adapter.submitList(Arrays.asList(BTC, ETH));
        adapter.getFilter().filter("bit");
        assertTrue(Taps.await(() -> adapter.getCurrentList().equals(Arrays.asList(BTC))));
        adapter.getFilter().filter("");
        assertTrue(Taps.await(() -> adapter.getCurrentList().size() == 2));
    }
}
