/*
 * Sorts the device into vendor families by matching the normalized manufacturer and brand against
 * fixed lowercase names. Sub-brands count as their parent: Redmi and Poco as Xiaomi, OnePlus and
 * realme as Oppo, iQOO as vivo. Holds no state.
 */
package com.elrenor.mindback.haptic;

import android.os.Build;

import java.util.Locale;

public final class DeviceFamily {
    private DeviceFamily() {}

    public static boolean isXiaomi() {
        String manufacturer = normalize(Build.MANUFACTURER);
        String brand = normalize(Build.BRAND);
        // Redmi and Poco are matched only as brand, not as manufacturer.
        return "xiaomi".equals(manufacturer)
                || "xiaomi".equals(brand)
                || "redmi".equals(brand)
                || "poco".equals(brand);
    }

    public static boolean isHuawei() {
        String manufacturer = normalize(Build.MANUFACTURER);
        String brand = normalize(Build.BRAND);
        return "huawei".equals(manufacturer) || "huawei".equals(brand);
    }

    public static boolean isOppo() {
        String manufacturer = normalize(Build.MANUFACTURER);
        String brand = normalize(Build.BRAND);
        return "oppo".equals(manufacturer)
                || "oppo".equals(brand)
                || "oneplus".equals(manufacturer)
                || "oneplus".equals(brand)
                || "realme".equals(manufacturer)
                || "realme".equals(brand);
    }

    public static boolean isVivo() {
        String manufacturer = normalize(Build.MANUFACTURER);
        String brand = normalize(Build.BRAND);
        // iQOO is matched only as brand.
        return "vivo".equals(manufacturer)
                || "vivo".equals(brand)
                || "iqoo".equals(brand);
    }

    public static boolean isSamsung() {
        String manufacturer = normalize(Build.MANUFACTURER);
        String brand = normalize(Build.BRAND);
        return "samsung".equals(manufacturer) || "samsung".equals(brand);
    }

    private static String normalize(String value) {
        // Null becomes an empty string, which matches no name. Lowercasing with Locale.US keeps
        // letters like "I" from taking a locale-specific form.
        return value == null ? "" : value.trim().toLowerCase(Locale.US);
    }
}
