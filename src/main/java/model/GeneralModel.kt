package model

/** One option of a KYC list (id and name), under the name the financial form holds its options by: [app.api4.GeneralModel2]. */
typealias GeneralModel = app.api4.GeneralModel2
