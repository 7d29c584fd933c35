package app.format

import app.dialog3.FormatUtils

/** A pair's display name as the market lists show it: each word capitalised ([FormatUtils.capitalizeWords]). */
fun formatPairName(displayName: String): String = FormatUtils.capitalizeWords(displayName)
