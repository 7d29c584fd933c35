package widgetdata

/** One order of the open-order widget: [model.OpenOrderItem]. */
typealias OpenOrderItem = model.OpenOrderItem
