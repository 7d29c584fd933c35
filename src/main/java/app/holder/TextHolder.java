/*
 * Holds one mutable string that any code sharing the holder can replace.
 */
package app.holder;

public final class TextHolder {
   public String text;

   public TextHolder(String text) {
      this.text = text;
   }
}
