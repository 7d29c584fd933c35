package pd0

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * kotlinx.coroutines' shared flow under its shrunk constructor form (replay, buffer capacity with
 * the replay included, the overflow policy's ordinal): hands on to [MutableSharedFlow].
 */
@Suppress("FunctionName")
fun <T> m_2(replay: Int, bufferCapacity: Int, onBufferOverflow: Int): MutableSharedFlow<T> =
    MutableSharedFlow(replay, bufferCapacity - replay, BufferOverflow.values()[onBufferOverflow])
