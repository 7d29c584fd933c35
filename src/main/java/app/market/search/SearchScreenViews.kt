package app.market.search

import databinding.SearchBarBinding

/** The search screen's views under the names this package's watchers and listeners read them by. */
internal val SearchBarBinding.searchInput get() = etSearch
internal val SearchBarBinding.historyLayout get() = clHistory
internal val SearchBarBinding.defaultLayout get() = gLandingSearch
internal val SearchBarBinding.resultLayout get() = gResultSearch
internal val SearchBarBinding.emptyLayout get() = gSearchNotFound
