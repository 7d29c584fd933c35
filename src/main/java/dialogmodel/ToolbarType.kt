package dialogmodel

/** A dialog toolbar: its kind ([ToolbarItem] code, no toolbar by default) and title. */
class ToolbarType(val kind: Int = ToolbarItem.NONE, val title: String = "")
