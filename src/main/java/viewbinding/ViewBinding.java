package viewbinding;

/** A view binding: the type the screens' binding classes in this package implement. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
