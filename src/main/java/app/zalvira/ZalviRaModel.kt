/*
 * Four mutable, nullable fields; the numbers default to 0 and the texts to null.
 */
package app.zalvira

data class ZalviRaModel(
    var stepIndex: Int? = 0,
    var stepIcon: Int? = 0,
    var stepTitle: String? = null,
    var stepDesc: String? = null,
)
