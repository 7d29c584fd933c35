package id.co.alrozo.models.response.trade;

import java.io.Serializable;

import jc.b_2;

/**
 * Uses snake_case keys, unlike the camelCase keys of DetailListOpenOrderGeneral, so the two
 * classes cannot read each other's payloads.
 */
public class DetailListOpenOrder implements Serializable {

    @b_2("order_id")
    public String orderId;
    @b_2("pair_id")
    public String pairId;
    @b_2("submit_time")
    public String submitTime;
    @b_2("price")
    public String price;
    @b_2("type")
    public String type;
    @b_2("order_coin")
    public String orderCoin;
    @b_2("remain_coin")
    public String remainCoin;
    @b_2("coin_market")
    public String coinMarket;
    @b_2("desc")
    public String desc;
    @b_2("market_currency")
    public String marketCurrency;
}
