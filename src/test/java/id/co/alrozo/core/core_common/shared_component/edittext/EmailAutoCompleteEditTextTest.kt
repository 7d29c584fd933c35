/*
 * Builds EmailAutoCompleteEditText directly under the app theme, with no activity. The test sets
 * three texts in turn and idles the main looper after each, so the field has handled the text
 * before the error label or the suggestion adapter is read.
 */
package id.co.alrozo.core.core_common.shared_component.edittext

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import id.co.alrozo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The email field: after "@" it offers the known domains under the typed name, and flags a malformed address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailAutoCompleteEditTextTest {
    @Test
    fun suggestsDomainsAfterTheAtSignAndFlagsAMalformedAddress() {
        val field = EmailAutoCompleteEditText(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null)

        // "ana@" has no domain yet, so the error label shows.
        field.setText("ana@")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, field.binding.tvEmailError.visibility)

        field.setText("ana@g")
        shadowOf(Looper.getMainLooper()).idle()
        // "g" after the at sign narrows the domains to one, and the suggestion keeps the typed
        // name "ana" in front of it.
        val adapter = field.getEditText().adapter
        assertEquals(1, adapter.count)
        assertEquals("ana@gmail.com", adapter.getItem(0))

        field.setText("ana@gmail.com")
        shadowOf(Looper.getMainLooper()).idle()
        // A complete address hides the error again.
        assertEquals(View.GONE, field.binding.tvEmailError.visibility)
    }
}
