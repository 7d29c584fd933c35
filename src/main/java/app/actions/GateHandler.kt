package app.actions

import analytics.params.RequestValues

/** The values a wallet screen's init event is sent with: [RequestValues] under the name the wallet page uses. */
typealias GateHandler<T> = RequestValues<T>
