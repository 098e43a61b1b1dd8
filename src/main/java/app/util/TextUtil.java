/*
 * Starts a StringBuilder holding first followed directly by second.
 */
package app.util;

public final class TextUtil {
  public static StringBuilder startBuilder(String first, String second) {
    return new StringBuilder(first).append(second);
  }
}
