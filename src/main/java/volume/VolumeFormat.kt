package volume

import app.ui.common.formatCompactAmount

/** A market volume shortened with a unit from 100,000 up ("123456" gives "123.45 K"); text that is no number stays as it is. */
fun String.formatVolume(): String = if (toBigDecimalOrNull() == null) this else formatCompactAmount()
