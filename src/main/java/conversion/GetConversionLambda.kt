/*
 * Function object that passes a string to conversionRepo.getConversion.
 */
package conversion

class GetConversionLambda(
    private val owner: ConversionDataSource
) : (String) -> Any? {
    override fun invoke(value: String) = owner.conversionRepo.getConversion(value)
}
