/*
 * Picker error: an empty gallery result, or a camera failure wrapping its cause.
 */
package media.picker

class PickerException : Throwable {

    constructor() : super("No files were returned from gallery")

    constructor(e: Throwable) : super(
        "Unable to get the picture returned from camera.",
        e
    )
}
