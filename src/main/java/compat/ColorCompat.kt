package compat

/** Colour and drawable lookups that follow the theme on every API level: [androidx.core.content.ContextCompat]. */
typealias ColorCompat = androidx.core.content.ContextCompat
