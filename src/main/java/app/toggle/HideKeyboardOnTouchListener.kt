/*
 * BrimeVanDialog attaches it to each direct child of its root. On press it hides the soft
 * keyboard, and on release it reports a click. It never consumes the event.
 */
package app.toggle

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import databinding.DialogTravelRuleBinding

/**
 * Touching a view other than an EditText hides the keyboard and clears focus.
 */
class HideKeyboardOnTouchListener(private val dialog: BrimeVanDialog, private val binding: DialogTravelRuleBinding) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (v !is EditText) {
                hideKeyboard()
                binding.root.clearFocus()
            }
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // performClick runs on release so accessibility click handling still fires while a
            // touch listener is set.
            v.performClick()
        }

        // Returning false lets the view's own touch handling proceed.
        return false
    }

    // When called, this method will hide the keyboard
    private fun hideKeyboard() {
        val inputMethodManager = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val renderView = binding.root
        inputMethodManager.hideSoftInputFromWindow(renderView.windowToken, 0)
    }
}
