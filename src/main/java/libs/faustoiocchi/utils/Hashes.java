/*
 * Turns text into a lowercase hex MD5 digest, reading the text as UTF-8.
 */
package libs.faustoiocchi.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hashes {

  /** The MD5 of the text as 32 hex digits; null hashes as "". */
  public static String hash(String text) {
    try {
      byte[] bytes = (text == null ? "" : text).getBytes(Charset.forName("UTF-8"));
      byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
      // Sign 1 keeps the number positive, and %032x puts back the leading zeros the number drops,
      // e.g. a digest starting with byte 0x0a still yields 32 digits.
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
