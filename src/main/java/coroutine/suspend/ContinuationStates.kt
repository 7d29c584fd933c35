/*
 * Marker objects that SuspendContinuation stores in its state field to mean registered, completed
 * and cancelled; StatesInitializer is a three-argument function that always returns null.
 */
package coroutine.suspend

import symbol.StateSymbol

internal object ContinuationStates {
    @JvmField
    val stateReg = StateSymbol("STATE_REG")
    @JvmField
    val stateCompleted = StateSymbol("STATE_COMPLETED")
    @JvmField
    val stateCancelled = StateSymbol("STATE_CANCELLED")
}

/** Result processor that ignores its arguments and returns null. */
internal class StatesInitializer : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return null
    }

}
