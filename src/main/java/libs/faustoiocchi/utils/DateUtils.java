/*
 * Formats the current local date as eight digits, building a new formatter on each call since
 * SimpleDateFormat is not thread-safe.
 */
package libs.faustoiocchi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  /** Today as yyyyMMdd, so that later days sort after earlier ones. */
  public static String today() {
    return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
  }
}
