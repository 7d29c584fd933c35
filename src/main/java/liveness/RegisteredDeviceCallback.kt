package liveness

/** Hands the device-registration challenge events to a LivenessActionCallback: [app.liveness.callback.LivenessCallbackListener]. */
typealias RegisteredDeviceCallback = app.liveness.callback.LivenessCallbackListener
