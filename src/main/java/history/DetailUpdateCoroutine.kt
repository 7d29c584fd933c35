package history

/** The same thing as [id.co.alrozo.usstock.kyc.ui.demo.market.DetailUpdateCoroutine], under the name this package's callers use. */
typealias DetailUpdateCoroutine = id.co.alrozo.usstock.kyc.ui.demo.market.DetailUpdateCoroutine
