package history

/** The stored search history (SHARED_PREF_KEY_SEARCH_HISTORY): [app.search.SearchModel], which writes it. */
typealias SearchHistoryData = app.search.SearchModel
