package app.letter

/**
 * One letter entry of the list; it always reports zero items and its letter defaults to "A".
 */
data class LetterItem(val letter: String? = "A") : ListItem() {
    override fun getItemCount(): Int {
        return 0
    }
}
