/*
 * Splits text at the last separator; with no separator, lastIndexOf gives -1 and the whole text
 * comes back.
 */
package libs.faustoiocchi.utils;

public class Strings {

  /** The text after the last separator, e.g. "org.example.app" and '.' give "app". */
  public static String lastPart(String text, char separator) {
    return text.substring(text.lastIndexOf(separator) + 1);
  }
}
