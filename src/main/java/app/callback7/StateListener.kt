/*
 * Receives liveness state updates as DTOs, single events and resets.
 */
package app.callback7

import app.liveness.model.LivenessDto
import liveness.LivenessEvent

interface StateListener {
    fun onStateChanged(dto: LivenessDto)
    fun onEvent(event: LivenessEvent)
    fun onReset()
}
