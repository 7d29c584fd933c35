package dialogmodel

/** A dialog header: its kind ([HeaderItem] code, a plain title by default) and title. */
class HeaderType(val kind: Int = HeaderItem.TITLE, val title: String = "")
