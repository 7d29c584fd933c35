/*
 * Lists the pick sources: gallery, documents, camera image or video, chooser.
 */
package media.picker

enum class PickerType {
    GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO, CHOOSER
}
