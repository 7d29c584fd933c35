package o3;

/** A view binding: the generated-binding type the screens' binding classes implement. */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
