package com.lorvodex.xhstheme.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.lorvodex.xhstheme.R;

/**
 * The page's top bar: a left (back) button as icon or text, a title, and one right button
 * (menu item R.id.right_btn of R.menu.xhs_theme_main) as icon or text.
 */
public class XYToolBar extends Toolbar {
    private boolean mRightVisible;
    private int mRightIcon;
    private CharSequence mRightText;
    private int mRightColorResId;
    private Runnable mRightAction;
    private TextView mLeftText;

    public XYToolBar(Context context) {
        super(context);
    }

    public XYToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XYToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the right button's state to the menu (called when the options menu is prepared).
     */
    public void menuInit() {
        MenuItem item = getMenu().findItem(R.id.right_btn);
        if (item == null) {
            return;
        }
        item.setVisible(mRightVisible);
        if (mRightIcon != 0) {
            item.setIcon(mRightIcon);
        } else {
            item.setIcon(null);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            CharSequence title = mRightText;
            if (mRightColorResId != 0) {
                SpannableString colored = new SpannableString(mRightText);
                colored.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), mRightColorResId)),
                        0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                title = colored;
            }
            item.setTitle(title);
        }
        final Runnable action = mRightAction;
        item.setOnMenuItemClickListener(action == null ? null : menuItem -> {
            action.run();
            return true;
        });
    }

    public void initUserDefinedTopBar(View view) {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initRightBtn(boolean isVisibility, int bg) {
        setRight(isVisibility, bg, null, 0, null);
    }

    public void initRightBtn(boolean isVisibility, CharSequence str) {
        setRight(isVisibility, 0, str, 0, null);
    }

    public void initRightBtn(boolean isVisibility, CharSequence str, int colorResId, Runnable action) {
        setRight(isVisibility, 0, str, colorResId, action);
    }

    private void setRight(boolean visible, int icon, CharSequence text, int colorResId, Runnable action) {
        mRightVisible = visible;
        mRightIcon = icon;
        mRightText = text;
        mRightColorResId = colorResId;
        mRightAction = action;
        menuInit();
    }

    public void initLeftBtn(boolean isVisibility, int bg) {
        if (isVisibility) {
            setNavigationIcon(bg);
        } else {
            setNavigationIcon(null);
        }
    }

    public void initLeftBtn(boolean isVisibility, CharSequence text, final Runnable action) {
        setNavigationIcon(null);
        if (mLeftText == null) {
            mLeftText = new TextView(getContext());
            mLeftText.setGravity(Gravity.CENTER_VERTICAL);
            addView(mLeftText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        }
        mLeftText.setText(text);
        mLeftText.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        mLeftText.setOnClickListener(v -> action.run());
    }
}
