/*
 * Gson-mapped open order from snake_case keys: ids, submit time, price, type, ordered and
 * remaining coin amounts and the two currencies, all as strings. Unlike the general and stop
 * variants it is Java-serializable.
 */
package id.co.alrozo.models.response.trade;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DetailListOpenOrder implements Serializable {

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("pair_id")
    public String pairId;
    @SerializedName("submit_time")
    public String submitTime;
    @SerializedName("price")
    public String price;
    @SerializedName("type")
    public String type;
    @SerializedName("order_coin")
    public String orderCoin;
    @SerializedName("remain_coin")
    public String remainCoin;
    @SerializedName("coin_market")
    public String coinMarket;
    @SerializedName("desc")
    public String desc;
    @SerializedName("market_currency")
    public String marketCurrency;
}
