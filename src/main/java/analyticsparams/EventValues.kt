package analyticsparams

import analytics.params.RequestValues

/** An analytics event's values under the name the verification screens use; the same as [RequestValues]. */
typealias EventValues<T> = RequestValues<T>
