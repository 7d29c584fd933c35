package drawing

/** Drawable lookups that follow the theme on every API level: [androidx.core.content.ContextCompat]. */
typealias DrawableLoader = androidx.core.content.ContextCompat
