package holder;

import java.util.Locale;

import renderer.ValueHolder;

/**
 * The chart's plain value format (kind 0): two decimals in the default locale, e.g. 1234.5 gives
 * "1234.50".
 */
public class ChartValueHolder implements ValueHolder {
    public final int kind;

    public ChartValueHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public String a(float value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
