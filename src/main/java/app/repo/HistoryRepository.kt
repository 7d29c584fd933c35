package app.repo

/** The US-stock order history repository (app.repository.HistoryRepository). */
typealias HistoryRepository = app.repository.HistoryRepository
