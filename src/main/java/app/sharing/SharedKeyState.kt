/*
 * Lists the states a shared-key load can be in.
 */
package app.sharing

sealed class SharedKeyState {
    object Empty : SharedKeyState()
    object Loading : SharedKeyState()
    /**
     * Nothing? admits only null, so sharedKey is always null.
     */
    data class Other(val sharedKey: Nothing?) : SharedKeyState()
    object Error : SharedKeyState()
}
