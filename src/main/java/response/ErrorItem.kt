package response

/** One entry of a response's error_type list: [app.error.ErrorItem]. */
typealias ErrorItem = app.error.ErrorItem
