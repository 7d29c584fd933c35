package adapter

/** The gap after each search-history chip: [search.lite.ui.SpacingDecoration]. */
typealias SearchItemSpacingDecoration = search.lite.ui.SpacingDecoration
