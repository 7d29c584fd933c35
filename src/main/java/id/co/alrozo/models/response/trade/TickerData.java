package id.co.alrozo.models.response.trade;

import java.io.Serializable;

import jc.b_2;

public class TickerData implements Serializable {
    /**
     * All values, including serverTime, are strings; volume is split into coin and vol_idr
     * amounts.
     */
    @b_2("high")
    public String high;
    @b_2("low")
    public String low;
    @b_2("vol_coin")
    public String volCoin;
    @b_2("vol_idr")
    public String volIdr;
    @b_2("last")
    public String last;
    @b_2("buy")
    public String buy;
    @b_2("sell")
    public String sell;
    @b_2("server_time")
    public String serverTime;
    @b_2("name")
    public String name;
}
