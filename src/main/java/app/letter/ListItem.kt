package app.letter

/**
 * A closed base type for list entries, each of which reports its own item count.
 */
sealed class ListItem {
    abstract fun getItemCount(): Int
}
