package id.co.alrozo.models.response.trade;

import java.io.Serializable;

import jc.b_2;

public class Ticker implements Serializable {

    @b_2("name")
    public String name;
    /**
     * TickerData must stay Serializable for Ticker to serialize.
     */
    @b_2("data")
    public TickerData data;

}
