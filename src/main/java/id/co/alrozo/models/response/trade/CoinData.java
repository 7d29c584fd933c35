package id.co.alrozo.models.response.trade;

import java.io.Serializable;

import jc.b_2;

/**
 * Precision, scale, minimum and fee values are all strings and must be parsed. The boolean flags
 * are primitives, so they are false when not set.
 */
public class CoinData implements Serializable {

    @b_2("base_currency")
    public String baseCurrency;
    @b_2("traded_currency")
    public String tradedCurrency;
    @b_2("symbol")
    public String symbol;
    @b_2("description")
    public String description;
    @b_2("table")
    public String table;
    @b_2("id")
    public String coinId;
    @b_2("minmov")
    public String minmov;
    @b_2("pricescale")
    public String pricescale;
    @b_2("volume_precision")
    public String volumePrecision;
    @b_2("trade_min_base_currency")
    public String tradeMinBaseCurrency;
    @b_2("trade_min_traded_currency")
    public String tradeMinTradedCurrency;
    @b_2("trade_fee_percent")
    public String tradeFeePercent;
    @b_2("price_precision")
    public String pricePrecision;
    @b_2("enable_marquee")
    public boolean enableMarquee;
    @b_2("enable_stop")
    public boolean enableStop;
    @b_2("disable_market")
    public boolean disableMarket;
    @b_2("url_logo")
    public String urlLogo;
    @b_2("url_logo_png")
    public String urlLogoPng;
}
