package model;

import java.io.Serializable;
import java.util.Locale;

/**
 * One order of the open-order home-screen widget (a pending order or a stop order), kept in the
 * widget's order cache. Every value is a string and never null (an unset one is empty); stopOrder
 * is "1" for a stop order and "0" otherwise.
 */
public class OpenOrderItem implements Serializable {
    private String id = "";
    private String orderId = "";
    private String displayOrderId = "";
    private String pair = "";
    private String submitTime = "";
    private String desc = "";
    private String type = "";
    private String price = "";
    private String stopPrice = "";
    private String stopCondition = "";
    private String orderCoin = "";
    private String remainCoin = "";
    private String filledPercent = "";
    private String filled = "";
    private String baseCurrency = "";
    private String coinMarket = "";
    private String stopOrder = "";
    private String stopConditionSymbol = "";
    private String orderType = "";
    private String displayName = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId == null ? "" : orderId;
    }

    public String getDisplayOrderId() {
        return displayOrderId;
    }

    public void setDisplayOrderId(String displayOrderId) {
        this.displayOrderId = displayOrderId == null ? "" : displayOrderId;
    }

    public String getPair() {
        return pair;
    }

    public void setPair(String pair) {
        this.pair = pair == null ? "" : pair;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime == null ? "" : submitTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price == null ? "" : price;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public void setStopPrice(String stopPrice) {
        this.stopPrice = stopPrice == null ? "" : stopPrice;
    }

    public String getStopCondition() {
        return stopCondition;
    }

    public void setStopCondition(String stopCondition) {
        this.stopCondition = stopCondition == null ? "" : stopCondition;
    }

    public String getOrderCoin() {
        return orderCoin;
    }

    public void setOrderCoin(String orderCoin) {
        this.orderCoin = orderCoin == null ? "" : orderCoin;
    }

    public String getRemainCoin() {
        return remainCoin;
    }

    public void setRemainCoin(String remainCoin) {
        this.remainCoin = remainCoin == null ? "" : remainCoin;
    }

    public String getFilledPercent() {
        return filledPercent;
    }

    public void setFilledPercent(String filledPercent) {
        this.filledPercent = filledPercent == null ? "" : filledPercent;
    }

    public String getFilled() {
        return filled;
    }

    public void setFilled(String filled) {
        this.filled = filled == null ? "" : filled;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency == null ? "" : baseCurrency;
    }

    public String getCoinMarket() {
        return coinMarket;
    }

    public void setCoinMarket(String coinMarket) {
        this.coinMarket = coinMarket == null ? "" : coinMarket;
    }

    public String getStopOrder() {
        return stopOrder;
    }

    public void setStopOrder(String stopOrder) {
        this.stopOrder = stopOrder == null ? "" : stopOrder;
    }

    public String getStopConditionSymbol() {
        return stopConditionSymbol;
    }

    public void setStopConditionSymbol(String stopConditionSymbol) {
        this.stopConditionSymbol = stopConditionSymbol == null ? "" : stopConditionSymbol;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType == null ? "" : orderType;
    }

    /**
     * The pair id with an underscore, e.g. "btc_idr": the pair as given when it has one (a "/" read
     * as one, as the pending orders give "BTC/IDR"), else the pair split before its base currency
     * ("btcidr" with base "idr").
     */
    public String getCoinPairId() {
        String lower = pair.toLowerCase(Locale.ROOT).replace('/', '_');
        if (lower.contains("_")) {
            return lower;
        }
        String base = baseCurrency.toLowerCase(Locale.ROOT);
        if (!base.isEmpty() && lower.endsWith(base) && lower.length() > base.length()) {
            return lower.substring(0, lower.length() - base.length()) + "_" + base;
        }
        return lower;
    }

    /** The order's name as the pending-order list gives it. */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName == null ? "" : displayName;
    }

    /** [stopOrder] under the name the widget's request callback sets it by ("0" order, "1" stop order). */
    public String getSource() {
        return getStopOrder();
    }

    public void setSource(String source) {
        setStopOrder(source);
    }

    /** [baseCurrency] under the name the widget's request callback sets a stop order's market currency by. */
    public String getMarketCurrency() {
        return getBaseCurrency();
    }

    public void setMarketCurrency(String marketCurrency) {
        setBaseCurrency(marketCurrency);
    }

    /** The traded coin of the pair, e.g. "btc" of "btc_idr". */
    public String getCoin() {
        String id = getCoinPairId();
        int separator = id.indexOf('_');
        return separator < 0 ? id : id.substring(0, separator);
    }

    /** The pair as shown, e.g. "BTC/IDR". */
    public String getCoinPair() {
        return getCoinPairId().replace('_', '/').toUpperCase(Locale.ROOT);
    }
}
