package text.utils

// 1. Extension function untuk mengubah string dengan koma jadi titik
fun String.replaceCommaWithDot(): String {
    // Replaces every comma, so "1,234,5" becomes "1.234.5". The result is not checked to be a
    // number.
    return this.replace(",", ".")
}
