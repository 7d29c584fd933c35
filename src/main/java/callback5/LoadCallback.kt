/*
 * Callback contract for a load that hands over its data through onSuccess and signals its end
 * through onComplete.
 */
package callback5

interface LoadCallback<Response> {
    fun onComplete()
    fun onSuccess(data: Response)
}
