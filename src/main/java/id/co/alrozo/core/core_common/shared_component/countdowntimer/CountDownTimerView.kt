/*
 * A text view whose countdown is driven by a CountDownTicker that gets this view and a start time.
 * formatPattern comes from styleable index 0 and otherwise stays "HH:mm:ss". Starting a new
 * countdown or detaching the view cancels the current ticker. onTimerFinished can be read publicly
 * but only set through setOnTimerFinishedCallback.
 */
package id.co.alrozo.core.core_common.shared_component.countdowntimer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.countdown.ui.CountDownTicker
import app.util.AppConstants
import java.util.concurrent.TimeUnit

class CountDownTimerView : AppCompatTextView {

    private val minuteInMillis = TimeUnit.MINUTES.toMillis(1L)

    var formatPattern: String = "HH:mm:ss"
    var onTimerFinished: (() -> Unit)? = null
        private set
    private var ticker: CountDownTicker? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val attrsArray =
            context.obtainStyledAttributes(attrs, AppConstants.countdownTimerViewStyleable)
        formatPattern = attrsArray.getString(0) ?: formatPattern
        attrsArray.recycle()

        // This shows a fixed placeholder in layout previews, where no ticker runs.
        if (isInEditMode) {
            text = "00:00:00"
        }
    }

    /**
     * @param initMillis initial time in milliseconds
     */
    fun setInitialTimeInMillis(initMillis: Long) {
        // One second is added before the ticker starts; e.g. an input of 5000 starts the ticker at
        // 6000.
        val initInMillis = initMillis.plus(1000L)
        // An earlier countdown is cancelled, so one ticker drives this view, and none once it is
        // detached.
        ticker?.cancel()
        ticker = CountDownTicker(view = this@CountDownTimerView, millis = initInMillis).also { it.start() }
    }

    override fun onDetachedFromWindow() {
        // The ticker is cancelled before super.onDetachedFromWindow() runs, so no countdown stays
        // bound to a detached view.
        ticker?.cancel()
        super.onDetachedFromWindow()
    }

    fun setOnTimerFinishedCallback(callback: () -> Unit) {
        onTimerFinished = callback
    }
}
