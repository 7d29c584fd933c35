package app.amount;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Scales an order book amount against the total of its side, giving the share (0 to 1) that the
 * row's depth bar shows. Shares are rounded half up to the given number of decimal places; with
 * no total yet every share is zero.
 */
public final class AmountScaler {

    private final int decimals;

    private BigDecimal total = BigDecimal.ZERO;

    public AmountScaler(int decimals) {
        this.decimals = decimals;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total == null ? BigDecimal.ZERO : total;
    }

    public BigDecimal scale(BigDecimal amount) {
        if (amount == null || total.signum() == 0) return BigDecimal.ZERO;
        return amount.divide(total, decimals, RoundingMode.HALF_UP);
    }
}
