/*
 * Primary sort key for active DCA items: the coin name, or "" when the item or its name is null.
 */
package app.dca.dashboard

import app.dca.model.DcaActiveModel

object TitleExtractor : (DcaActiveModel?) -> String {
    override fun invoke(item: DcaActiveModel?): String {
        return item?.coinName ?: ""
    }
}
