/*
 * Gson-mapped market row: prices, volumes and logo URLs as strings, change figures as nullable
 * Doubles, and maintenance, rounding and precision as primitive ints.
 */
package id.co.alrozo.models.response.market;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MarketListItemModel implements Serializable {

    @SerializedName("symbol")
    public String symbol;
    @SerializedName("base_currency")
    public String baseCurrency;
    @SerializedName("desc")
    public String desc;
    /**
     * Double wrappers, so these are null when the key is missing, unlike the int fields below.
     */
    @SerializedName("change")
    public Double change;
    @SerializedName("change_percent")
    public Double changePercent;
    @SerializedName("last_price")
    public String lastPrice;
    @SerializedName("ask")
    public String ask;
    @SerializedName("bid")
    public String bid;
    @SerializedName("open_price")
    public String openPrice;
    @SerializedName("high_price")
    public String highPrice;
    @SerializedName("low_price")
    public String lowPrice;
    @SerializedName("prev_close_price")
    public String prevClosePrice;
    @SerializedName("volume")
    public String volume;
    @SerializedName("volume_base")
    public String volumeBase;
    /**
     * The JSON key id is stored in marketId.
     */
    @SerializedName("id")
    public String marketId;
    @SerializedName("url_logo")
    public String urlLogo;
    @SerializedName("url_logo_png")
    public String urlLogoPng;
    /**
     * Primitive int, so a missing key leaves 0.
     */
    @SerializedName("is_maintenance")
    public int isMaintenance;
    @SerializedName("price_round")
    public int priceRound;
    /**
     * Gson builds this class through its no-argument constructor, so this initializer runs and -1
     * remains whenever the JSON has no trade_precision key; testing for -1 tells an absent value
     * from a real precision of 0.
     */
    @SerializedName("trade_precision")
    public int tradePrecision = -1;

}
