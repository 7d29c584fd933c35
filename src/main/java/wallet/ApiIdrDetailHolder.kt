package wallet

/** The IDR transaction detail requests the withdraw/deposit view model takes, under the name the deposit detail builds them by: [wallet.api.EarnRepository]. */
typealias ApiIdrDetailHolder = wallet.api.EarnRepository
