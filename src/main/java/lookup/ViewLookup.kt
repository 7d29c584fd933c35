package lookup

/** Finds a binding's views by id: [util.ViewLookup]. */
typealias ViewLookup = util.ViewLookup
