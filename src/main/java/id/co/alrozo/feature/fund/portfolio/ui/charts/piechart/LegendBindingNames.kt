package id.co.alrozo.feature.fund.portfolio.ui.charts.piechart

import bindings.ItemPieLegendDetailBinding

/*
 * A legend row's views under the names CustomPieChart reads them by (LegendItemView builds the
 * binding from ivFlag, tvCoin and tvPercentage).
 */
val ItemPieLegendDetailBinding.flag get() = ivFlag
val ItemPieLegendDetailBinding.coin get() = tvCoin
val ItemPieLegendDetailBinding.percentage get() = tvPercentage
