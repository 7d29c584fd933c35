package state

/**
 * Both states hold nullable values, so observers must handle null.
 */
interface ResultStateStore {

    val errorState: androidx.lifecycle.c0_2<String?>
    val loadingState: androidx.lifecycle.c0_2<Boolean?>

    fun setLoading(loading: Boolean)

    fun setMessage(message: String?)
}
