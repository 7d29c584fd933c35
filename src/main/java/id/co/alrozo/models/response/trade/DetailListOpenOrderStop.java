/*
 * Stop order read from snake_case keys; unlike DetailListOpenOrder it has created instead of
 * submit_time and a stop price and condition instead of price, carries no order_coin, and is not
 * Serializable.
 */
package id.co.alrozo.models.response.trade;

import com.google.gson.annotations.SerializedName;

public class DetailListOpenOrderStop {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("pair_id")
    public String pairId;

    @SerializedName("created")
    public String created;

    @SerializedName("desc")
    public String desc;

    @SerializedName("type")
    public String type;

    @SerializedName("stop_condition")
    public String stopCondition;

    @SerializedName("stop_price")
    public String stopPrice;

    @SerializedName("remain_coin")
    public String remainCoin;

    @SerializedName("market_currency")
    public String marketCurrency;

    @SerializedName("coin_market")
    public String coinMarket;

    @SerializedName("stop_condition_symbol")
    public String stopConditionSymbol;

}
