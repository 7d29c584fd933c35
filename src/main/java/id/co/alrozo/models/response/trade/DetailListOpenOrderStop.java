package id.co.alrozo.models.response.trade;

import jc.b_2;

/**
 * Snake_case keys like DetailListOpenOrder, but with created in place of submit_time and no price
 * or order_coin fields.
 */
public class DetailListOpenOrderStop {

    @b_2("order_id")
    public String orderId;

    @b_2("pair_id")
    public String pairId;

    @b_2("created")
    public String created;

    @b_2("desc")
    public String desc;

    @b_2("type")
    public String type;

    @b_2("stop_condition")
    public String stopCondition;

    @b_2("stop_price")
    public String stopPrice;

    @b_2("remain_coin")
    public String remainCoin;

    @b_2("market_currency")
    public String marketCurrency;

    @b_2("coin_market")
    public String coinMarket;

    @b_2("stop_condition_symbol")
    public String stopConditionSymbol;

}
