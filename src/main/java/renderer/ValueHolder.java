package renderer;

/** The chart value formatter ({@link chartcore.ValueHolder}) under the name the price and RSI renderers use. */
public interface ValueHolder extends chartcore.ValueHolder {
}
