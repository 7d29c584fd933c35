package remoteconfig

/** The stored help and FAQ links ([app.feature.GeneralUseCase.getHelpLink]), under the name the verification screen reads them by. */
typealias GetFAQUseCase = app.feature.GeneralUseCase
