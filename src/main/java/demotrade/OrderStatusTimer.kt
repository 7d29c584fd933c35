package demotrade

/**
 * The demo trade's wait after a placed order (5 s, then the open orders are reloaded and the
 * account refetched), under the name MiraRoFragment starts it by: [miraro.RemoveOrderCountdownTimer].
 */
typealias OrderStatusTimer = miraro.RemoveOrderCountdownTimer
