/*
 * Buffering callbacks: a start signal, then progress updates as Long percent values.
 */
package app.listeners

interface BufferingListener {
  fun onBufferStart()
  fun onBufferProgress(percent: Long)
}
