/*
 * A number field that switches its TextWatcher between an IDR formatter and a coin-price
 * formatter, and offers a completion hook that the formatters' callbacks call. setFormatWatcher
 * detaches the current watcher, stores the precision, picks a watcher and input type by type code,
 * and reattaches. The two format callbacks read precision and onDoneFormattingText back from this
 * field.
 */
package id.co.alrozo.core.core_common.shared_component.edittexts

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import formatter.CoinPriceFormatter
import formatter.IdrFormatter
import app.listeners.CompleteListener
import app.liveness.AppUtils

class FormattedEditText : AppCompatEditText {
    /**
     * Lazy, so each formatter is built only the first time its type is chosen and is then reused
     * on later switches.
     */
    private val idrWatcher = lazy { IdrFormatter(this, NoPrecisionFormatCallback(this)) }
    private val coinPriceWatcher = lazy { CoinPriceFormatter(this, PrecisionFormatCallback(this)) }

    var precision: Int = 0

    var onDoneFormattingText: CompleteListener? = null

    private val idrTextWatcher: TextWatcher
        get() = idrWatcher.value

    private val coinPriceTextWatcher: TextWatcher
        get() = coinPriceWatcher.value

    private var currentWatcher: TextWatcher? = null

    data class FormatWatcherData(
        val type: Int,
        val precision: Int? = -1
    ) {
        /**
         * Shows the type through AppUtils.getCurrencyName and always prints onDoneFormattingText
         * as null, because the data class holds no such field.
         */
        override fun toString(): String {
            return "FormatWatcherData(" +
                "type=${AppUtils.getCurrencyName(type)}, " +
                "precision=$precision, " +
                "onDoneFormattingText=null)"
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setFormatWatcher(data: FormatWatcherData) {
        // Removing first keeps the previous watcher from staying attached. For example, switching
        // from type 1 to type 2 detaches the IDR watcher before the coin-price one is added.
        currentWatcher?.let {
            removeTextChangedListener(it)
        }
        // An explicit null and an omitted precision both become -1.
        precision = data.precision ?: -1
        // Type 1 formats IDR amounts, type 2 formats coin prices; any other type keeps the current watcher
        currentWatcher = when (data.type) {
            1 -> {
                inputType = InputType.TYPE_CLASS_NUMBER
                idrTextWatcher
            }
            2 -> {
                inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                coinPriceTextWatcher
            }
            else -> currentWatcher
        }
        // For any other type, the same watcher removed above is added back, so only the precision
        // changes.
        currentWatcher?.let { addTextChangedListener(it) }
    }

    fun getCurrentTextChangeListener(): TextWatcher? = currentWatcher

    /**
     * Only replaces the stored reference and neither adds nor removes listeners. The next
     * setFormatWatcher call will remove whatever is stored here.
     */
    fun setCurrentTextChangeListener(listener: TextWatcher?) {
        currentWatcher = listener
    }
}
