package app.network

/**
 * What an agreement web view is given to hear about its end being reached.
 */
public interface OnBottomReachedListener
