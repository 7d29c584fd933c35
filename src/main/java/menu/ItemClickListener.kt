package menu

/** Told when a dialog's menu entry (e.g. its left text) is clicked. */
fun interface ItemClickListener {
    fun onItemClick()
}
