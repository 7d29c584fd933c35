package app.callback9

/**
 * The price-alarm actions of app.account.viewmodel.AccountViewModel: load the alarm list
 * ([onMessage] with a pair), delete an alarm ([onError] with its id), load the alarm config
 * ([onDismiss]) and add an alarm ([onResult]).
 */
interface ActionListener {
    fun onMessage(message: String)

    fun onError(message: String)

    fun onDismiss()

    fun onResult(idPair: String, fundTradingStatus: String)
}
