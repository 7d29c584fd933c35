package app.verification3

/** How a verification screen takes its code: a row of digit boxes, or one text field (the default). */
enum class ComponentType {
    AUTH_BOX,
    AUTH_EDIT_TEXT
}
