/*
 * Float accessors for one data point's K, D and J values.
 */
package indicator;

public interface KdjData {

    float getK();

    float getD();

    float getJ();
}
