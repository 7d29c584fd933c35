package alarmlist

/** The alarm list's clicks (0 closes the screen, 1 the amount tooltip, else dismisses a dialog): app.velrozo.AlarmClickListener. */
typealias AlarmClickListener = app.velrozo.AlarmClickListener
