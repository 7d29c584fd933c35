package app.ui.root;

/** A view binding whose root is the screen's or row's top view. */
public interface RootBinding extends o3.a_2 {
}
