package listbinding

/** The market list content's binding (header, favourite empty state, list), under the name the pro market list reads it by. */
typealias MarketListContentBinding = databinding.FragmentMarketListContentfragmentBinding
