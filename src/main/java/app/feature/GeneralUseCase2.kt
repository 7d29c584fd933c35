package app.feature

/** The general data use case, [GeneralUseCase], under the name the DCA screens use (help links). */
typealias GeneralUseCase2 = GeneralUseCase
