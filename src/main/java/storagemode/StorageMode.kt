package storagemode

import app.sharing.SharedKeyState
import app.storage.KeyValueStore

/**
 * How a stored value is kept, with the table it is kept in: the native modes xor key and value (as
 * the store does for the Empty and Loading tables), Encrypted encrypts them (the Error table, where
 * the order screens keep an order's filled list).
 */
enum class StorageMode(val table: SharedKeyState) {
    Native(SharedKeyState.Empty),
    NativeCompat(SharedKeyState.Loading),
    Encrypted(SharedKeyState.Error)
}

/** The value stored under [key] in [mode]'s table, or null. */
fun KeyValueStore.getString(key: String, mode: StorageMode): String? = get(key, mode.table)
