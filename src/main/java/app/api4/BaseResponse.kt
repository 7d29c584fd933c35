package app.api4

/** The API envelope under the name HomeApi uses: the same status, message and data as [ApiResponse]. */
typealias BaseResponse<T> = ApiResponse<T>
