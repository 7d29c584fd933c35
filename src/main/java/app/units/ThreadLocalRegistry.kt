package app.units

class ThreadLocalRegistry {

    companion object {
        const val DEFAULT_INDEX = 0

        init {
            // Runs once, the first time the companion object is initialized.
            val array: Array<ThreadLocal<*>?> = arrayOfNulls<ThreadLocal<*>?>(4)

            // Now, let's loop through the array and assign ThreadLocal values to the elements.
            for (i in 0..<4) array[i] = ThreadLocal<Any?>()
        }
    }
}
