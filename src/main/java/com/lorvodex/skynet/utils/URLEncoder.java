package com.lorvodex.skynet.utils;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;

public class URLEncoder {

  private URLEncoder() {
    super();
  }


  static BitSet dontNeedEncoding;
  static final int caseDiff = ('a' - 'A');

  static {

     /* Letters, digits, ' ', '-', '_' and '.' are left unencoded;
      * the ' ' char (0x20) is written as '+'
      */
    dontNeedEncoding = new BitSet(256);
    int i;
    for (i = 'a'; i <= 'z'; i++) {
      dontNeedEncoding.set(i);
    }
    for (i = 'A'; i <= 'Z'; i++) {
      dontNeedEncoding.set(i);
    }
    for (i = '0'; i <= '9'; i++) {
      dontNeedEncoding.set(i);
    }
    dontNeedEncoding.set(' ');
    dontNeedEncoding.set('-');
    dontNeedEncoding.set('_');
    dontNeedEncoding.set('.');
  }

  /**
   * URL-encodes a string using the UTF-8 character encoding.
   *
   * @param s The string to encode.
   * @return The encoded string.
   */
  public static String encode(String s) {
    try {
      return encode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Since UTF-8 is built-in, this *never* happen.
      return null;
    }
  }

  /**
   * URL-encodes a string using the supplied character encoding.
   *
   * @param s  The string to encode.
   * @param enc The encoding for the encoding process.
   * @return The encoded string.
   * @throws UnsupportedEncodingException if <code>enc</code> is not
   *                                      a supported encoding.
   */
  public static String encode(String s, String enc)
      throws UnsupportedEncodingException {
    boolean needToChange = false;
    StringBuffer out = new StringBuffer(s.length());
    Charset charset;
    CharArrayWriter charArrayWriter = new CharArrayWriter();

    if (enc == null) {
      throw new NullPointerException("charsetName");
    }

    try {
      charset = Charset.forName(enc);
    } catch (IllegalCharsetNameException e) {
      throw new UnsupportedEncodingException(enc);
    } catch (UnsupportedCharsetException e) {
      throw new UnsupportedEncodingException(enc);
    }

    for (int i = 0; i < s.length(); ) {
      int c = s.charAt(i);

      if (dontNeedEncoding.get(c)) {
        if (c == ' ') {
          c = '+';
          needToChange = true;
        }
        out.append((char) c);
        i++;
      } else {
        // convert to external encoding before hex conversion
        do {
          charArrayWriter.write(c);
                    /*
                     * If this character represents the start of a Unicode
                     * surrogate pair, then pass in two characters. It's not
                     * clear what should be done if a bytes reserved in the
                     * surrogate pairs range occurs outside of a legal
                     * surrogate pair. For now, just treat it as if it were
                     * any other character.
                     */
          if (c >= 0xD800 && c <= 0xDBFF) {
            if ((i + 1) < s.length()) {
              int d = s.charAt(i + 1);
              if (d >= 0xDC00 && d <= 0xDFFF) {
                charArrayWriter.write(d);
                i++;
              }
            }
          }
          i++;
        } while (i < s.length() && !dontNeedEncoding.get((c = s.charAt(i))));

        charArrayWriter.flush();
        String str = new String(charArrayWriter.toCharArray());
        byte[] ba = str.getBytes(charset);
        for (int j = 0; j < ba.length; j++) {
          out.append('%');
          char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
          // converting to use uppercase letter as part of
          // the hex value if ch is a letter.
          if (Character.isLetter(ch)) {
            ch -= caseDiff;
          }
          out.append(ch);
          ch = Character.forDigit(ba[j] & 0xF, 16);
          if (Character.isLetter(ch)) {
            ch -= caseDiff;
          }
          out.append(ch);
        }
        charArrayWriter.reset();
        needToChange = true;
      }
    }

    return (needToChange ? out.toString() : s);
  }
}
