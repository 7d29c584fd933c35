package app.calendar

import java.util.Calendar

/**
 * Calendar arithmetic for the date picker sheet: days are compared by their start, so the time of
 * day must not count.
 */
class CalendarHelper {

    /**
     * Moves the calendar to the start of its day (00:00:00.000) and returns the same instance, so
     * two calendars on the same date compare equal by timeInMillis.
     */
    fun normalize(calendar: Calendar): Calendar {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
}
