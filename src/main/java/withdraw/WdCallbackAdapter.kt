package withdraw

/** The coin withdrawal request's answer (into the view model, then the screen's handler), under the name the withdraw confirmation builds it by: [coin.withdraw.callbacks.WdResultCallback]. */
typealias WdCallbackAdapter = coin.withdraw.callbacks.WdResultCallback
