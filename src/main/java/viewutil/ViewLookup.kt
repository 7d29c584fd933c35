package viewutil

/** Finds a binding's views by id: [util.ViewLookup]. */
typealias ViewLookup = util.ViewLookup
