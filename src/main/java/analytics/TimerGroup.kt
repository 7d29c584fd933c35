package analytics

/** Which of the [Analytics] timers a call applies to. */
enum class TimerGroup {
    All
}
