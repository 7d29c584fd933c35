package id.co.alrozo.usstock.common.component

/** The order / history detail rows component, under the common components' package. */
typealias CustomHistoryDetailComponent = id.co.alrozo.usstock.history.custom.CustomHistoryDetailComponent
