package cyretra

import api.model2.InstrumentItem

class ChartDataLambda(
    private val controller: ChartController,
    private val request: InstrumentItem
) : (String) -> Any? {

    /**
     * The string argument is ignored. Every saved-chart field comes from the instrument item.
     */
    override fun invoke(it: String): Any? {
        return controller.chartRepo.value.addOrUpdateSavedChart(
            request.name,
            request.symbol,
            request.content,
            request.resolution,
            request.id
        )
    }
}
