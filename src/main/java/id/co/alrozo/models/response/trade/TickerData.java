/*
 * Ticker figures read by Gson: high, low, last, buy and sell prices, the vol_coin and vol_idr
 * volumes, server time and a name, all as strings.
 */
package id.co.alrozo.models.response.trade;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TickerData implements Serializable {
    @SerializedName("high")
    public String high;
    @SerializedName("low")
    public String low;
    @SerializedName("vol_coin")
    public String volCoin;
    @SerializedName("vol_idr")
    public String volIdr;
    @SerializedName("last")
    public String last;
    @SerializedName("buy")
    public String buy;
    @SerializedName("sell")
    public String sell;
    @SerializedName("server_time")
    public String serverTime;
    /**
     * Repeats the name that the enclosing Ticker also carries.
     */
    @SerializedName("name")
    public String name;
}
