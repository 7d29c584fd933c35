package dialogmodel

/**
 * Builds the [DialogType] of a dialog given as components: toolbar, header, description and
 * button group.
 */
@Suppress("FunctionName")
fun DialogComponentModel(
    toolbarItem: ToolbarType = ToolbarType(),
    headerItem: HeaderType = HeaderType(),
    descriptionItem: TextType = TextType(),
    buttonGroupItem: List<ButtonType> = ArrayList(),
    buttonOrientation: Int = 1,
): DialogType = DialogType(
    toolbarItem = toolbarItem.kind,
    headerItem = headerItem.kind,
    buttonOrientation = buttonOrientation,
    toolbarTitle = toolbarItem.title,
    headerTitle = headerItem.title,
    description = descriptionItem,
    buttonList = buttonGroupItem,
)
