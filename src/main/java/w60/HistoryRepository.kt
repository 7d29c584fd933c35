package w60

/** The US-stock history repository (NTA history among others), under the name the history view model imports. */
typealias HistoryRepository = app.repository.HistoryRepository
