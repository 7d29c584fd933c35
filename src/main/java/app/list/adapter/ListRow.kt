package app.list.adapter

import app.api4.GeneralModel2

/**
 * A row in a sectioned list, either a header carrying a title or an item wrapping one
 * GeneralModel2.
 */
sealed class ListRow {
    data class Section(val title: String) : ListRow()
    data class Item(val data: GeneralModel2) : ListRow()
}
