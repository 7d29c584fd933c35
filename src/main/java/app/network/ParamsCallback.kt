package app.network

/**
 * The extra a trade sheet's click listener carries; the listener reads it as a TradeParamsCallback.
 */
public interface ParamsCallback
