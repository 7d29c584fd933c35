package app.dialog.model

import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType

/**
 * A [DialogType] from the settings the sign-up success dialog names: its layout type, heading,
 * text, buttons, header animation (a raw Lottie resource) and whether it can be cancelled. The top
 * margin and the primary-button flag are the layout's own (the button carries its style).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DialogConfig(
    type: Int,
    marginTop: Int,
    heading: String?,
    subTitle: TextType?,
    button: List<ButtonType>?,
    headerIcon: Int,
    isButtonPrimary: Boolean,
    isCancelable: Boolean,
): DialogType = DialogType(
    type = type,
    title = heading,
    description = subTitle,
    buttons = button,
    lottieRes = headerIcon,
    isCancelable = isCancelable,
)
