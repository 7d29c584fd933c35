/*
 * Float accessors for one data point's dif, dea and macd values.
 */
package indicator;

public interface MacdData {

    float getDif();

    float getDea();

    float getMacd();
}
