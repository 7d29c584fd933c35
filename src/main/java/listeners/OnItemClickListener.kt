package listeners

/** Told which guide item was picked, by the link it opens. */
fun interface OnItemClickListener {
    fun onItemClick(url: String?)
}
