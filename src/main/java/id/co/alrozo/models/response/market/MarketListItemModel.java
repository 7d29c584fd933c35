package id.co.alrozo.models.response.market;

import java.io.Serializable;

import jc.b_2;

public class MarketListItemModel implements Serializable {

    @b_2("symbol")
    public String symbol;
    @b_2("base_currency")
    public String baseCurrency;
    @b_2("desc")
    public String desc;
    /**
     * Boxed Double, so change and changePercent can be null, while the int fields below fall back
     * to 0.
     */
    @b_2("change")
    public Double change;
    @b_2("change_percent")
    public Double changePercent;
    /**
     * Prices and volumes are kept as strings; callers parse them before doing any arithmetic.
     */
    @b_2("last_price")
    public String lastPrice;
    @b_2("ask")
    public String ask;
    @b_2("bid")
    public String bid;
    @b_2("open_price")
    public String openPrice;
    @b_2("high_price")
    public String highPrice;
    @b_2("low_price")
    public String lowPrice;
    @b_2("prev_close_price")
    public String prevClosePrice;
    @b_2("volume")
    public String volume;
    @b_2("volume_base")
    public String volumeBase;
    @b_2("id")
    public String marketId;
    @b_2("url_logo")
    public String urlLogo;
    @b_2("url_logo_png")
    public String urlLogoPng;
    @b_2("is_maintenance")
    public int isMaintenance;
    @b_2("price_round")
    public int priceRound;
    /**
     * Initialized to -1, unlike priceRound and isMaintenance, which start at 0.
     */
    @b_2("trade_precision")
    public int tradePrecision = -1;

}
