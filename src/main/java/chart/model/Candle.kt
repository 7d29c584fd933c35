package chart.model

/** One candle of the chart's data, under the name the lite market detail casts its result to. */
typealias Candle = CandleData
