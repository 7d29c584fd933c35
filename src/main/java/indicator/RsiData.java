/*
 * Float accessor for one data point's RSI value.
 */
package indicator;

public interface RsiData {

    float getRsi();
}
