package app.network

/**
 * A ParamsCallback, so the trade sheet's click listener can read it back as one.
 */
public interface NetworkCallback : ParamsCallback
