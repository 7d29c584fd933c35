package wd.coin.adapter

import app.withdraw.model.WalletExchange

/** Receives the exchange or wallet picked in the add-address sheet. */
interface BellaVexListener {
    fun onSelected(msg: WalletExchange)
}
