package cyretra

class ChartDetailLambda(
    private val controller: ChartController,
    private val symbol: String,
    private val timeframe: String
) : (String) -> Any? {

    /**
     * Ignores its string argument and deletes the saved chart matching symbol and timeframe.
     */
    override fun invoke(it: String): Any {
        return controller.chartRepo.value.removeSavedChart(symbol, timeframe)
    }
}
