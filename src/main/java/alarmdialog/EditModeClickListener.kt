package alarmdialog

/** The alarm list's edit-mode toggle (any type but 0; 0 closes a dialog and tells its listener): app.alvotra.AlarmClickListener. */
typealias EditModeClickListener = app.alvotra.AlarmClickListener
