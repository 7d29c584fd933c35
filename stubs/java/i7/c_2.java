// Stand-in for the MPAndroidChart chart library's axis value formatter (shrunk name; not served by
// Maven Central): the label text of an axis value.
package i7;

public interface c_2 {
    String a(float value, g7.a_2 axis);
}
