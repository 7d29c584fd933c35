package app.mock.engine

/** The request helpers of the mock routes, [MockEndpoints], under the name the response loaders use. */
object MockResponseHelper {
    fun parseParams(str: String): Map<String, String> = MockEndpoints.parseParams(str)

    fun pathSegment(index: Int, path: String): String? = MockEndpoints.pathSegment(index, path)

    fun isAllGs(s: String?): Boolean = MockEndpoints.isAllGs(s)

    fun isAllSixes(s: String?): Boolean = MockEndpoints.isAllSixes(s)

    /** The profile route's key. */
    fun ProfileApi(): MockEndpoints.ProfileApi = MockEndpoints.ProfileApi
}
