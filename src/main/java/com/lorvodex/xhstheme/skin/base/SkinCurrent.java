package com.lorvodex.xhstheme.skin.base;

import android.text.TextUtils;

/**
 * The skin a view was last painted with: the name of its SkinManager and the skin index.
 */
public class SkinCurrent {
    public final String managerName;
    public final int index;

    public SkinCurrent(String managerName, int index) {
        this.managerName = managerName;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SkinCurrent)) {
            return false;
        }
        SkinCurrent other = (SkinCurrent) o;
        return index == other.index && TextUtils.equals(managerName, other.managerName);
    }

    @Override
    public int hashCode() {
        return 31 * (managerName == null ? 0 : managerName.hashCode()) + index;
    }
}
