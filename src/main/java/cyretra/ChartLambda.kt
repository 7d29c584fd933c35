package cyretra

class ChartLambda(
    private val controller: ChartController,
    private val symbol: String
) : (String) -> Any? {

    /**
     * Ignores its string argument and fetches the saved charts for the given symbol.
     */
    override fun invoke(it: String): Any {
        return controller.chartRepo.value.getSavedChartList(symbol)
    }
}
