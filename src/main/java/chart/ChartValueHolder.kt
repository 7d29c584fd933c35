package chart

/** The int-kind value holder the trade screens post on the EventBus: [holder.ChartValueHolder]. */
typealias ChartValueHolder = holder.ChartValueHolder
