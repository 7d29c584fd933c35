package conversionitem

/** A conversion detail row (see [conversionmodel.ObleLorItem]). */
typealias ObleLorItem = conversionmodel.ObleLorItem
