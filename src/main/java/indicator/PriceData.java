/*
 * Accessors for one chart point's data. Open, high, low and close come both as floats and as raw
 * strings, and volume as a raw string. It also exposes several MA and EMA prices and the up, mb
 * and dn values as floats.
 */
package indicator;

public interface PriceData {

    float getOpenPrice();

    float getClosePrice();

    String getRawOpen();

    String getRawHigh();

    String getRawLow();

    String getRawClose();

    String getRawVolume();

    float getHighPrice();

    float getLowPrice();

    float getMAPrice();

    float getMA30Price();

    float getMA2Price();

    float getMA3Price();

    float getMA4Price();

    float getMA5aPrice();

    float getEMAPrice();

    float getEMA2Price();

    float getEMA3Price();

    float getEMA4Price();

    float getEMA5Price();

    float getUp();

    float getMb();

    float getDn();
}
