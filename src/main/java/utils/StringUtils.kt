package utils

/** Failure results posted to a screen's state: [util.StringUtils]. */
typealias StringUtils = util.StringUtils
