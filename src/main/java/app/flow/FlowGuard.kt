/*
 * Returns the channel wrapped in GuardedValueChannel while its scope is unfinished, otherwise the
 * same channel unchanged.
 */
package app.flow

import app.navigation.contract.ValueChannel
import guard.GuardedValueChannel

/**
 * 仅当 channel 的 scope 尚未完成时，才包上一层 [GuardedValueChannel]。
 */
object FlowGuard {

    @JvmStatic
    fun <T> wrapUnlessCompleted(channel: ValueChannel<T>): ValueChannel<T> {
        if (channel.scope.isDone.not()) {
            return GuardedValueChannel(channel)
        }
        return channel
    }

}
