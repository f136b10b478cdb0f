/*
 * Replaces TextView typefaces with a normal or a bold font loaded from app assets. The asset name
 * is a base path read from skin preferences (default "font/font") plus "_normal.ttf" or
 * "_bold.ttf". initTypefaceCache sets that base path on a background thread; until it does,
 * getTypefaceSafe returns system defaults. A failed load turns font changing off through
 * SkinConfig, after which views are left untouched. A filter listener can exempt single views.
 */
package com.lorvodex.xhstheme.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvodex.xhstheme.SkinConfig;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class TypefaceUtils {
  private static final String FONT_NORMAL_SUFFIX = "_normal.ttf";
  private static final String FONT_BOLD_SUFFIX = "_bold.ttf";
  /**
   * Keyed by full asset name, such as "font/font_bold.ttf", and filled by initTypefaceCache or
   * lazily by getTypefaceSafe.
   */
  private static HashMap<String, Typeface> fontCache = new HashMap<>();
  private static TypeFaceFilterListener mFilterListener;
  private static String fontPath;

  private TypefaceUtils() {
  }

  public static void setFilterListener(final TypeFaceFilterListener listener) {
    mFilterListener = listener;
  }

  public static TypeFaceFilterListener getFilterListener() {
    return mFilterListener;
  }

  public interface TypeFaceFilterListener {
    boolean filter(TextView view);
  }

  public static void setFontAvailable(final Boolean isAvailable) {
    SkinConfig.setCanChangeFont(isAvailable);
  }

  public static Boolean getFontAvailable() {
    return SkinConfig.isCanChangeFont();
  }

  public static void replaceTextViewFont2Bold(final TextView textView) {
    if (null == textView) {
      return;
    }
    // Adding BOLD makes the style read in replaceTextViewFont non-normal, so the bold file is
    // chosen.
    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    replaceTextViewFont(textView);
  }

  public static void replaceTextViewFont2Normal(final TextView textView) {
    if (null == textView) {
      return;
    }
    // Resetting the style to NORMAL makes replaceTextViewFont choose the normal file.
    textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
    replaceTextViewFont(textView);
  }

  public static void replaceTextViewFont(final TextView textView) {
    if (null == textView) {
      return;
    }

    // A listener returning true leaves this view's typeface as it is.
    if (null != mFilterListener && mFilterListener.filter(textView)) {
      return;
    }

    if (null == textView.getContext()) {
      return;
    }

    if (!getFontAvailable()) {
      return;
    }

    int style = Typeface.NORMAL;
    if (textView.getTypeface() != null) {
      style = textView.getTypeface().getStyle();
    }

    // The style only chooses the file; passing NORMAL keeps TextView from adding synthetic bold or
    // skew on top of it.
    textView.setTypeface(createTypeface(textView.getContext(), style), Typeface.NORMAL);
  }

  public static Typeface createTypeface(Context context, int style) {
    if (!getFontAvailable()) {
      return Typeface.create(Typeface.DEFAULT, style);
    }

    return getTypefaceSafe(context, style);
  }

  public static Typeface createTypeface(Context context) {
    return createTypeface(context, Typeface.NORMAL);
  }


  private static Typeface getTypefaceSafe(Context context, int style) {
    if (null == fontPath) {
      return Typeface.create(Typeface.DEFAULT, style);
    }
    try {
      String fontName = "";
      // Only NORMAL maps to the normal file; any other style, including ITALIC alone, loads the
      // bold file.
      if (style == Typeface.NORMAL) {
        fontName = fontPath + FONT_NORMAL_SUFFIX;
      } else {
        fontName = fontPath + FONT_BOLD_SUFFIX;
      }

      Typeface typeface = fontCache.get(fontName);

      if (null == typeface) {
        typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        fontCache.put(fontName, typeface);
        return typeface;
      }

      return typeface;

    } catch (Exception e) {
      // Turning fonts off makes later createTypeface calls return defaults without reading assets
      // again.
      setFontAvailable(false);
      e.printStackTrace();
    }

    return Typeface.create(Typeface.DEFAULT, style);
  }

  public static void initTypefaceCache(Context context) {
    Executors.newSingleThreadExecutor().execute(new Runnable() {
      @Override
      public void run() {
        fontPath = SkinPreferencesUtils.getString(context, "skin_font_path");
        if (TextUtils.isEmpty(fontPath)) {
          fontPath = "font/font";
        }
        try {
          String normalFontPath = fontPath + FONT_NORMAL_SUFFIX;
          String boldFontPath = fontPath + FONT_BOLD_SUFFIX;
          Typeface normal = Typeface.createFromAsset(context.getAssets(), normalFontPath);
          Typeface bold = Typeface.createFromAsset(context.getAssets(), boldFontPath);
          // Both entries are cached only if both files load, because these puts follow both
          // createFromAsset calls.
          fontCache.put(normalFontPath, normal);
          fontCache.put(boldFontPath, bold);
        } catch (Exception e) {
          setFontAvailable(false);
          e.printStackTrace();
        }
      }
    });
  }

  private static String getFontPath(String fontType) {
    return "fonts" + File.separator + fontType;
  }
}
