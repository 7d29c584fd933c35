/*
 * Open order read from camelCase keys that holds both limit fields such as price and orderCoin and
 * stop fields such as stopPrice and stopCondition, so one type can describe either kind of order.
 */
package id.co.alrozo.models.response.trade;

import com.google.gson.annotations.SerializedName;

public class DetailListOpenOrderGeneral {
    @SerializedName("orderId")
    public String orderId;

    @SerializedName("pairId")
    public String pairId;

    @SerializedName("submitTime")
    public String submitTime;

    @SerializedName("desc")
    public String desc;

    @SerializedName("type")
    public String type;

    @SerializedName("price")
    public String price;

    @SerializedName("stopPrice")
    public String stopPrice;

    @SerializedName("stopCondition")
    public String stopCondition;

    @SerializedName("orderCoin")
    public String orderCoin;

    @SerializedName("remainCoin")
    public String remainCoin;

    @SerializedName("marketCurrency")
    public String marketCurrency;

    @SerializedName("coinMarket")
    public String coinMarket;

    /**
     * The flag arrives as text, so callers compare strings rather than test a boolean.
     */
    @SerializedName("isStopOrder")
    public String isStopOrder;

    @SerializedName("stopConditionSymbol")
    public String stopConditionSymbol;
}
