package common

import dialogmodel.HeaderItem

/** Names of the enum codes the dialog models hold. */
object EnumNames {
    @JvmStatic
    fun headerItemName(code: Int): String = HeaderItem.name(code)
}
