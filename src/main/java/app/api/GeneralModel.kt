package app.api

/** The switch list rows are the general id/key/name items of GeneralModel2. */
typealias GeneralModel = app.api4.GeneralModel2
