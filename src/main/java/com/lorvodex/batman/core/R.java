package com.lorvodex.batman.core;

public final class R {
  private R() {
  }

  public static final class color {
    public static int batman_notification_btn_color=0x7f06002f;

    public static int batman_notification_content_color=0x7f060030;

    public static int batman_notification_title_color=0x7f060031;

    private color() {
    }
  }

  public static final class drawable {
    public static int batman_icon_dot=0x7f08013b;

    public static int default_img=0x7f080218;

    private drawable() {
    }
  }

  public static final class id {
    public static int mNextTextView=0x7f0a0132;

    public static int mNotiContentTextView=0x7f0a0133;

    public static int mNotiImageView=0x7f0a0134;

    public static int mNotiTitleTextView=0x7f0a0135;

    private id() {
    }
  }

  public static final class layout {
    public static int batman_notification_layout=0x7f0d001e;

    private layout() {
    }
  }

  public static final class style {
    public static int Batman_MatchWrap=0x7f13012c;

    public static int Batman_WrapWrap=0x7f13012d;

    private style() {
    }
  }
}
