package strings

import textutil.capitalizeWords as capitalizeEachWord

/** Each word with its first letter in upper case: [textutil.capitalizeWords]. */
fun String.capitalizeWords(): String = capitalizeEachWord()
