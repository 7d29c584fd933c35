package ui.binding3

/** The trade-pro buy/sell order form's binding ([databinding.FragmentTradeLeftViewFormbuysellBinding]), under the name its Kotlin helpers cast to. */
typealias TradeBinding = databinding.FragmentTradeLeftViewFormbuysellBinding
