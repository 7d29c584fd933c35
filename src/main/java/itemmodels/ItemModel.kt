package itemmodels

/** A list row's model. */
interface ItemModel {
    /** Runs the row's action when it is clicked. */
    fun interface ClickListener {
        fun onClick()
    }
}

/** A row model that reacts to clicks through [clickListener] (none when null). */
open class ClickableItemModel : ItemModel {
    @JvmField
    var clickListener: ItemModel.ClickListener? = null
}
