package ui.binding5

/** The quick-buy pending payment screen's binding ([databinding.QuickBuyPendingDetailBinding]), under the name its helpers use. */
typealias ActivityQuickBuyPendingDetailBinding = databinding.QuickBuyPendingDetailBinding
