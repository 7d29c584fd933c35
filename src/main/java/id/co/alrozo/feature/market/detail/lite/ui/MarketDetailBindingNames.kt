package id.co.alrozo.feature.market.detail.lite.ui

import app.buttons.ButtonBarBinding

/*
 * The market detail's buy/sell bar (viewBuySell) under the layout ids MarketDetailActivity reads
 * it by; ButtonBarBinding holds them as (root, btBuy, btMaintanance, btSell, lyAlarm).
 */
val ButtonBarBinding.btBuy get() = primaryButton
val ButtonBarBinding.btMaintanance get() = secondaryButton
val ButtonBarBinding.btSell get() = tertiaryButton
val ButtonBarBinding.lyAlarm get() = buttonContainer
