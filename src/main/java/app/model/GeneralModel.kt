package app.model

/**
 * An option of a KYC picker (id, key, name): the rows ItemListDialog lists and hands back to its
 * ResponseCallback, [app.api4.GeneralModel2].
 */
typealias GeneralModel = app.api4.GeneralModel2
