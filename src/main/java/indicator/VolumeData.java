/*
 * Float accessors for one point's volume values and its open and close prices.
 */
package indicator;

public interface VolumeData {

    float getOpenPrice();

    float getClosePrice();

    float getVolume();

    float getMA5Volume();

    float getMA10Volume();
}
