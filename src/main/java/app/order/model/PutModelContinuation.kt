/*
 * Turns a value into JSON with Gson and saves it through the StorageManager's storage under a
 * transformed key, picking the transform from the SharedKeyState. It also wraps that save in a
 * suspend function object so that it can be launched as a coroutine block.
 */
package app.order.model

import app.sharing.SharedKeyState
import id.co.alrozo.core.core_data.helpers.NativeHelper
import database2.StorageManager
import database2.StorageManager.Companion.decodeBytes
import util.DateFormatter
import kotlinx.coroutines.CoroutineScope

internal suspend fun StorageManager.putModel(util: SharedKeyState, key: String, value: Any)
{
  try
  {
    // Without a live context nothing is saved and the call returns quietly.
    val context = contextRef.get() ?: return
    // Empty and Loading states use the native XOR transform; other states encrypt with a context-derived key.
    val prefsKey =  when (util) {
      SharedKeyState.Empty, SharedKeyState.Loading -> {
          decodeBytes(NativeHelper.xorOperation(key.toByteArray(Charsets.UTF_8)))
      } else -> {
        DateFormatter.encode(key, key)     }
    }

    val jsonValue =  when (util) {
      SharedKeyState.Empty, SharedKeyState.Loading -> {
          decodeBytes(NativeHelper.xorOperation(gson.toJson(value).toByteArray(Charsets.UTF_8)))
      }
      else -> {
          DateFormatter.encode(crypto.getEncryptedPreference(context), gson.toJson(value))
      }
    }
    // A null storage also skips the save; the key and the value were both transformed by the same
    // state's branch.
    storage?.save(prefsKey, jsonValue, util)
  } catch (e: Exception) {
    // Failures are printed and swallowed, so callers cannot tell whether the save happened.
    e.printStackTrace()
  }
}

/** [putModel] as a launchable block: OrderDetailStateObserver saves the filled-order list with it. */
internal class PutModelContinuation(
    private val storage: StorageManager,
    private val util: SharedKeyState,
    private val key: String,
    private val value: Any,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the call only forwards the stored fields to putModel.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        storage.putModel(util, key, value)
    }
}
