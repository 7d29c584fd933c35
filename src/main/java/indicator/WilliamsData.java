/*
 * Float accessor for one data point's Williams value, read through getR.
 */
package indicator;

public interface WilliamsData {

    float getR();
}
