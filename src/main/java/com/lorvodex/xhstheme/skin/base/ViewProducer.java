/*
 * Creates framework and custom views from a tag name by reflection. Names without a dot are tried
 * under the android.widget, android.view and android.webkit packages, while dotted names are
 * loaded as full class names. createView delegates to LayoutInflater.createView. createViewFromTag
 * resolves constructors through a static cache keyed by tag name and passes them static, shared
 * constructor arguments, which it fills before each attempt and clears afterwards. All three
 * methods return null rather than throwing when a view cannot be built.
 */
package com.lorvodex.xhstheme.skin.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * 静态的view映射
 */
public class ViewProducer {

    private static final Class<?>[] sConstructorSignature = new Class[] {
            Context.class, AttributeSet.class};

    /**
     * Shared across calls. createViewForTag reads it, but only createViewFromTag fills it, so
     * calling createViewForTag directly passes whatever the array holds at that moment.
     */
    private static final Object[] mConstructorArgs = new Object[2];

    private static final Map<String, Constructor<? extends View>> sConstructorMap
            = new ArrayMap<String, Constructor<? extends View>>();

    private static final String[] sClassPrefixList = {
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    public static View createView(Context context, @NonNull String name, AttributeSet attrs) {
        View view = null;
        try {
            // A bare "View" is tried under android.view. first. Every other bare name is tried
            // under android.widget., and on failure under android.webkit.
            if(-1 == name.indexOf('.')){
                if ("View".equals(name)) {
                    view = LayoutInflater.from(context).createView(name, "android.view.", attrs);
                }
                if (view == null) {
                    try {
                        view = LayoutInflater.from(context).createView(name, "android.widget.", attrs);
                    } catch (ClassNotFoundException ignored) {
                        view = null;
                    }
                }
                if (view == null) {
                    view = LayoutInflater.from(context).createView(name, "android.webkit.", attrs);
                }
            } else {
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }
        } catch (Exception t) {
            view = null;
        }

        return view;
    }

    @SuppressWarnings("unused")
    public static View createViewFromTag(Context context, @NonNull String name, AttributeSet attrs) {
        // For a lowercase "view" tag, the real class name is read from the tag's class attribute.
        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }

        try {
            mConstructorArgs[0] = context;
            mConstructorArgs[1] = attrs;

            if (-1 == name.indexOf('.')) {
                // Prefixes are tried in array order, and the first non-null view wins. A bare name
                // found in none of them yields null.
                for (String sClassPrefix : sClassPrefixList) {
                    View view = createViewForTag(context, name, sClassPrefix);
                    if (view != null) {
                        return view;
                    }
                }
                return null;
            } else {
                return createViewForTag(context, name, null);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Clears the shared arguments so the Context and AttributeSet are not held after the
            // call.
            mConstructorArgs[0] = null;
            mConstructorArgs[1] = null;
        }
    }

    @SuppressWarnings({"TryWithIdenticalCatches", "unchecked"})
    public static View createViewForTag(Context context, @NonNull String name, String prefix) throws ClassNotFoundException, InflateException {
        // The cache key is the bare name without its prefix. Once a name resolves, later calls
        // reuse that constructor whatever prefix they pass.
        Constructor<? extends View> constructor = sConstructorMap.get(name);
        try {
            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                String urlName;
                if (prefix != null) {
                    urlName = prefix + name;
                } else {
                    urlName = name;
                }
                Class<? extends View> clazz = context.getClassLoader().loadClass(urlName).asSubclass(View.class);

                // getConstructor finds only a public (Context, AttributeSet) constructor. A class
                // without one throws, which the catch turns into null, so the next prefix is
                // tried.
                constructor = clazz.getConstructor(sConstructorSignature);
                sConstructorMap.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(mConstructorArgs);
        } catch (Exception c) {
            return null;
        }
    }
}
