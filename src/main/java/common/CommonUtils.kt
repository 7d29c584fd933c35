package common

/** Child-view lookup by id, under the name the create-account screen imports it by: [util.ViewLookup]. */
typealias CommonUtils = util.ViewLookup
