package data

/** The PIN requests, under the name the forgot-PIN screen imports them by: [repository.PinRepository]. */
typealias PinRepository = repository.PinRepository
