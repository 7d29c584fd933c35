/*
 * Secondary sort key for active DCA items: nextTransaction parsed as a Long, or null when the item
 * or field is null or the text does not parse, such as "abc".
 */
package app.dca.dashboard

import app.dca.model.DcaActiveModel

object ItemValueMapper : (DcaActiveModel?) -> Comparable<*>? {
    override fun invoke(item: DcaActiveModel?): Comparable<*>? {
        return item?.nextTransaction?.let { it.toLongOrNull() }
    }
}
