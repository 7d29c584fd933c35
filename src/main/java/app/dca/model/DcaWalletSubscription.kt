package app.dca.model

/** The wallet-link answer that the DCA link screens read; declared as DcaWalletSubcription. */
typealias DcaWalletSubscription = DcaWalletSubcription
