/*
 * Builds styled text by chaining calls on one builder, so each piece of text can carry its own
 * spans. Every span passed with a piece covers just that piece. Spans set through the private
 * helper use the current flag. The static spanText helpers always use SPAN_EXCLUSIVE_EXCLUSIVE
 * instead. findAndSpan styles every occurrence of a string that is already in the text.
 */
package com.lorvodex.xhstheme.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

/**
 * Description: 链式使用Span文本工具类
 */

public class Spanny extends SpannableStringBuilder {

  /**
   * Constructors run after this initializer, so spans they set use SPAN_EXCLUSIVE_EXCLUSIVE;
   * setFlag changes only later appends and findAndSpan.
   */
  private int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

  public Spanny() {
    super("");
  }

  public Spanny(CharSequence text) {
    super(text);

  }

  public Spanny(CharSequence text, Object o) {
    super(text);
    setSpan(o, 0, text.length());
  }

  public Spanny(CharSequence text, Object... spans) {
    super(text);

    for (Object span : spans) {
      setSpan(span, 0, this.length());
    }
  }

  public Spanny append(final CharSequence text, final Object... spans) {
    super.append(text);
    for (Object span : spans) {
      // The start is computed after appending: with "ab" present, appending "cd" gives length 4,
      // so each span covers 2..4.
      setSpan(span, this.length() - text.length(), this.length());
    }

    return this;
  }

  public Spanny append(final CharSequence text, final Object span) {
    super.append(text);
    setSpan(span, this.length() - text.length(), this.length());
    return this;
  }

  /**
   * Appends the text prefixed with a placeholder character and puts the image span on that character.
   */
  public Spanny append(CharSequence text, ImageSpan span) {
    text = "." + text;
    this.append(text);
    // The span covers only the added dot: after "ab", appending "x" gives "ab.x", so the span is
    // 2..3 and the image is drawn in place of the dot.
    this.setSpan(span, this.length() - text.length(), this.length() - text.length() + 1);
    return this;
  }

  @Override
  public Spanny append(CharSequence text) {
    super.append(text);
    return this;
  }

  @Deprecated
  public Spanny appendText(CharSequence text) {
    this.append(text);
    return this;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  private void setSpan(Object what, int start, int end) {
    this.setSpan(what, start, end, flag);
  }

  public Spanny findAndSpan(final CharSequence text, final GetSpan getSpan) {
    // an empty search text would match at the same index forever
    if (text.length() == 0) {
      return this;
    }
    int start = 0;
    while (start != -1) {
      start = this.toString().indexOf(text.toString(), start);
      if (start != -1) {
        // getSpan is called once per match because attaching the same span object again would move
        // it rather than add a second copy.
        this.setSpan(getSpan.getSpan(), start, start + text.length());
        // Skipping past the match keeps matches from overlapping: searching "aa" in "aaa" spans
        // only 0..2.
        start += text.length();
      }
    }

    return this;
  }

  public static SpannableString spanText(final CharSequence text, Object... spans) {
    SpannableString spannableString = new SpannableString(text);
    for (Object span : spans) {
      spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }

  public static SpannableString spanText(final CharSequence text, Object span) {
    SpannableString spannableString = new SpannableString(text);
    spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * Interface for retrieving a span
   */
  public interface GetSpan {
    Object getSpan();
  }
}
