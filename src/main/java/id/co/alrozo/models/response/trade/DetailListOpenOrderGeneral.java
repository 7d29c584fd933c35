package id.co.alrozo.models.response.trade;

import jc.b_2;

public class DetailListOpenOrderGeneral {
    /**
     * Keys are camelCase. This class carries both plain and stop order fields; isStopOrder is a
     * String, not a boolean.
     */
    @b_2("orderId")
    public String orderId;

    @b_2("pairId")
    public String pairId;

    @b_2("submitTime")
    public String submitTime;

    @b_2("desc")
    public String desc;

    @b_2("type")
    public String type;

    @b_2("price")
    public String price;

    @b_2("stopPrice")
    public String stopPrice;

    @b_2("stopCondition")
    public String stopCondition;

    @b_2("orderCoin")
    public String orderCoin;

    @b_2("remainCoin")
    public String remainCoin;

    @b_2("marketCurrency")
    public String marketCurrency;

    @b_2("coinMarket")
    public String coinMarket;

    @b_2("isStopOrder")
    public String isStopOrder;

    @b_2("stopConditionSymbol")
    public String stopConditionSymbol;
}
