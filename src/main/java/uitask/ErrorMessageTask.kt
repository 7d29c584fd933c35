package uitask

import android.content.Context
import android.widget.Toast

/**
 * Posted to the UI thread to show a request's error message; taskId picks the screen it is for
 * (19: the push notification test screen, which shows it as a short toast).
 */
class ErrorMessageTask(
    private val message: String?,
    private val taskId: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (taskId) {
            19 -> Toast.makeText(target as Context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
