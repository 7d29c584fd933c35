/*
 * Countdown callbacks: per-tick updates carrying a Long millis value, then finish.
 */
package app.listeners

interface CountdownListener {
  fun onTick(millis: Long)
  fun onFinish()
}
