package cache

import app.sharing.SharedKeyState

/**
 * The key states the stored order data is written under. HDR_ERROR is SharedKeyState.Error, the
 * state the order detail screens store an order's filled list with (app.feature.openorder.
 * OrderDetailStateHandler); a reader must use the same one.
 */
object StorageKey {
    @JvmField
    val HDR_ERROR: SharedKeyState = SharedKeyState.Error
}
