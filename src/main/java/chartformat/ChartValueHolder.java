package chartformat;

/** The chart indicators' value formatter under the name they import it by; the same as {@link holder.ChartValueHolder}. */
public class ChartValueHolder extends holder.ChartValueHolder {
    public ChartValueHolder(int kind) {
        super(kind);
    }
}
