package storage

import app.sharing.SharedKeyState
import database2.StorageManager
import database2.putStringCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * The order history detail's closing write, as it launches it on the I/O dispatcher
 * (`scope.launch(block = StorageWriteTask(key, id, storageManager, null))`): the order id is stored
 * under the order id in the [keyState] table.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun StorageWriteTask(
    keyState: SharedKeyState,
    orderId: String,
    storageManager: StorageManager,
    completion: kotlin.coroutines.Continuation<*>?
): suspend CoroutineScope.() -> Unit = { storageManager.putStringCoroutine(keyState, orderId, orderId) }
