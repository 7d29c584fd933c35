package app.dashboard

/** The load listener of the PIN and dashboard screens (see dashboard.DashboardActionListener). */
typealias DashboardActionListener = dashboard.DashboardActionListener
