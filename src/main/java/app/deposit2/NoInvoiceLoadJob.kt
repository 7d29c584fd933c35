package app.deposit2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * With no earlier confirmation the screen goes on loading the deposit methods
 * ([getMethodListConfirm]) in the view model's scope.
 */
class NoInvoiceLoadJob(
    private val viewModel: DepositConfirmationNoInvoiceViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The form the screen launches it in: as a coroutine body, with no continuation yet. */
    constructor(
        viewModel: DepositConfirmationNoInvoiceViewModel,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
    ) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getMethodListConfirm()
    }
}
