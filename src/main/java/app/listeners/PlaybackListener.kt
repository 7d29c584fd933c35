/*
 * Playback callbacks: a start signal, then Long positions in seconds.
 */
package app.listeners

interface PlaybackListener {
  fun onPlaybackStart()
  fun onPosition(positionSec: Long)
}
