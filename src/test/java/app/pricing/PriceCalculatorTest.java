package app.pricing;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import trade2.DataOpenOrderModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceCalculatorTest {
    @Test
    public void feeIsAddedToTheFirstAskAndRoundedDown() {
        BigDecimal price = PriceCalculator.INSTANCE.calculatePrice(
                Arrays.asList(new DataOpenOrderModel("200", "1"), new DataOpenOrderModel("300", "1")), 0.0, 0.5, true, 2);
        assertEquals(new BigDecimal("201.00"), price);
    }
}
