package common

/** Child-view lookup by id, under the name the deposit link screen imports it by: [util.ViewLookup]. */
typealias ViewLookup = util.ViewLookup
