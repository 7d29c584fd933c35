package id.co.alrozo.feature.fund.wd.idr.data.dto

/** The withdraw method item the withdraw account screens hold, under this package's name. */
typealias WithdrawMethodItemModel = withdraw3.WithdrawMethodItemModel
