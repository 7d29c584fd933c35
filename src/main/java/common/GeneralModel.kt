package common

/** A general list item (id, key, name, icon, ...): the app's GeneralModel record. */
typealias GeneralModel = app.api4.GeneralModel2
