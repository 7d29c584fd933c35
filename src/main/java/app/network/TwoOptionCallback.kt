package app.network

/**
 * The two buttons of a two-option sheet: the positive one and the negative one.
 */
public interface TwoOptionCallback {
    public fun onPositive()
    public fun onNegative()
}
