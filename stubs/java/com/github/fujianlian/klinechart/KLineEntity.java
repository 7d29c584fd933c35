// Stand-in for the k-line chart library's candle entry (not served by Maven Central): one candle's
// prices and volume, with the indicator values the app computes for it.
package com.github.fujianlian.klinechart;

import indicator.IndicatorData;

/**
 * Every getter returns its field as stored and nothing is computed here, so each indicator value
 * stays 0 until the app fills it in.
 */
public class KLineEntity implements IndicatorData {
    public String Date;
    public float Open;
    public float High;
    public float Low;
    public float Close;
    public float Volume;

    public String rawOpen;
    public String rawHigh;
    public String rawLow;
    public String rawClose;
    public String rawVolume;

    public float MAPrice;
    public float MA2Price;
    public float MA3Price;
    public float MA4Price;
    public float MA5aPrice;
    public float MA30Price;
    public float EMAPrice;
    public float EMA2Price;
    public float EMA3Price;
    public float EMA4Price;
    public float EMA5Price;
    public float BollMAPrice;
    public float up;
    public float mb;
    public float dn;

    public float MA5Volume;
    public float MA10Volume;
    public float dif;
    public float dea;
    public float macd;
    public float k;
    public float d;
    public float j;
    public float rsi;
    public float r;

    public String getDate() {
        return Date;
    }

    @Override public float getOpenPrice() { return Open; }
    @Override public float getClosePrice() { return Close; }
    @Override public float getHighPrice() { return High; }
    @Override public float getLowPrice() { return Low; }
    @Override public String getRawOpen() { return rawOpen; }
    @Override public String getRawHigh() { return rawHigh; }
    @Override public String getRawLow() { return rawLow; }
    @Override public String getRawClose() { return rawClose; }
    @Override public String getRawVolume() { return rawVolume; }
    @Override public float getMAPrice() { return MAPrice; }
    @Override public float getMA30Price() { return MA30Price; }
    @Override public float getMA2Price() { return MA2Price; }
    @Override public float getMA3Price() { return MA3Price; }
    @Override public float getMA4Price() { return MA4Price; }
    @Override public float getMA5aPrice() { return MA5aPrice; }
    @Override public float getEMAPrice() { return EMAPrice; }
    @Override public float getEMA2Price() { return EMA2Price; }
    @Override public float getEMA3Price() { return EMA3Price; }
    @Override public float getEMA4Price() { return EMA4Price; }
    @Override public float getEMA5Price() { return EMA5Price; }
    @Override public float getUp() { return up; }
    @Override public float getMb() { return mb; }
    @Override public float getDn() { return dn; }
    @Override public float getVolume() { return Volume; }
    @Override public float getMA5Volume() { return MA5Volume; }
    @Override public float getMA10Volume() { return MA10Volume; }
    @Override public float getDif() { return dif; }
    @Override public float getDea() { return dea; }
    @Override public float getMacd() { return macd; }
    @Override public float getK() { return k; }
    @Override public float getD() { return d; }
    @Override public float getJ() { return j; }
    @Override public float getRsi() { return rsi; }
    @Override public float getR() { return r; }
}
