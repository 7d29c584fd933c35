/*
 * Gson-mapped trading pair settings: currencies, symbol, id, minimum sizes, fee and precisions,
 * all as strings that callers must parse, plus three boolean switches and logo URLs.
 */
package id.co.alrozo.models.response.trade;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CoinData implements Serializable {

    @SerializedName("base_currency")
    public String baseCurrency;
    @SerializedName("traded_currency")
    public String tradedCurrency;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("description")
    public String description;
    @SerializedName("table")
    public String table;
    /**
     * The JSON key id is stored as coinId.
     */
    @SerializedName("id")
    public String coinId;
    @SerializedName("minmov")
    public String minmov;
    @SerializedName("pricescale")
    public String pricescale;
    @SerializedName("volume_precision")
    public String volumePrecision;
    /**
     * Minimum trade sizes in each currency arrive as strings, so they must be parsed before any
     * numeric comparison.
     */
    @SerializedName("trade_min_base_currency")
    public String tradeMinBaseCurrency;
    @SerializedName("trade_min_traded_currency")
    public String tradeMinTradedCurrency;
    @SerializedName("trade_fee_percent")
    public String tradeFeePercent;
    @SerializedName("price_precision")
    public String pricePrecision;
    /**
     * Primitive booleans, so any switch missing from the JSON reads as false.
     */
    @SerializedName("enable_marquee")
    public boolean enableMarquee;
    @SerializedName("enable_stop")
    public boolean enableStop;
    @SerializedName("disable_market")
    public boolean disableMarket;
    @SerializedName("url_logo")
    public String urlLogo;
    @SerializedName("url_logo_png")
    public String urlLogoPng;
}
