package actions

/**
 * The second action of the verification-in-progress sheet, which shows no second button: it does
 * nothing.
 */
class ProcessStockDismiss : () -> Unit {
    override fun invoke() {}
}
