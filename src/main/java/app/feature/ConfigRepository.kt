package app.feature

/** The stored config links ([GeneralUseCase.getConfig]) under the name the withdraw screen reads them by. */
typealias ConfigRepository = GeneralUseCase
