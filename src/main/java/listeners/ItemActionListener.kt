/*
 * Declares the callbacks an item's owner can receive, covering selection, delete, edit, move,
 * range and progress changes, rename, refresh, submitted personal details, and note and status
 * changes. No method has a default body, so each implementer must override every one.
 */
package listeners

import plugin.LegacyPluginBase

/**
 * Every callback carries the LegacyPluginBase<*> it concerns, so one listener can serve many items.
 */
interface ItemActionListener {
    fun onSelected(
        position: Int,
        plugin: LegacyPluginBase<*>
    )

    fun onDelete(plugin: LegacyPluginBase<*>)
    fun onEdit(plugin: LegacyPluginBase<*>)
    fun onMoved(
        item: Int,
        plugin: LegacyPluginBase<*>
    )

    fun onRangeChanged(
        start: Int,
        end: Int,
        plugin: LegacyPluginBase<*>
    )

    fun onRename(
        plugin: LegacyPluginBase<*>,
        name: String
    )

    fun onRefresh(plugin: LegacyPluginBase<*>)
    /**
     * The bounds travel with the value, so an implementer can place progress within min and max
     * without knowing the range beforehand.
     */
    fun onProgressChanged(
        progress: Int,
        min: Int,
        max: Int,
        plugin: LegacyPluginBase<*>
    )

    fun onDetailsSubmitted(
        firstName: String,
        lastName: String,
        phone: String,
        doc: String,
        partialCardNumber: String,
        plugin: LegacyPluginBase<*>
    )

    /**
     * Here the item comes first and is named callback, followed by an id string.
     */
    fun onNoteChanged(
        callback: LegacyPluginBase<*>,
        id: String
    )

    fun onStatusChanged(
        status: Int,
        plugin: LegacyPluginBase<*>
    )
}
