/*
 * Combines the price, MACD, KDJ, RSI, volume and Williams accessors into one data type.
 */
package indicator;

public interface IndicatorData extends PriceData, MacdData, KdjData, RsiData, VolumeData, WilliamsData {
}
