package api

/** A general list item (id, key, name, ...): the app's GeneralModel record. */
typealias GeneralModel = app.api4.GeneralModel2
