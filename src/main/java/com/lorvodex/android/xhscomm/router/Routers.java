package com.lorvodex.android.xhscomm.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.lorvodex.android.xhscomm.router.page.Page;
import com.lorvodex.android.xhscomm.router.page.PageMapping;
import com.lorvodex.android.xhscomm.router.page.PagesProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens a RouterBuilder's uri as a VIEW intent inside this app. When a page format of the
 * PagesProvider matches the uri, the Page built from it rides along under Page.PAGE_OBJ_KEY.
 */
public class Routers {
    private static PagesProvider pagesProvider;
    private static List<PageMapping> mappings;

    public static synchronized void setPagesProvider(PagesProvider provider) {
        pagesProvider = provider;
        mappings = null;
    }

    private static synchronized List<PageMapping> getMappings() {
        if (mappings == null) {
            mappings = new ArrayList<>();
            if (pagesProvider != null) {
                for (Pair<String, Class<? extends Page>> page : pagesProvider.getAllPages()) {
                    mappings.add(new PageMapping(page.first, page.second));
                }
            }
            // The longest format first, so the most specific one wins.
            Collections.sort(mappings, (a, b) -> b.formatPathLength() - a.formatPathLength());
        }
        return mappings;
    }

    /**
     * The Page of the first matching format, or null.
     */
    public static Page resolvePage(Uri uri, Bundle extras) {
        Path path = Path.create(uri);
        for (PageMapping mapping : getMappings()) {
            if (mapping.match(path)) {
                return mapping.createPageInstance(uri, extras);
            }
        }
        return null;
    }

    public static boolean open(Context context, RouterBuilder builder, RouterCallback callback) {
        return doOpen(context, null, builder, -1, callback);
    }

    public static boolean openForResult(Context context, RouterBuilder builder, int requestCode, RouterCallback callback) {
        return doOpen(context, null, builder, requestCode, callback);
    }

    public static boolean openForResultInFragment(Context context, Fragment fragment, RouterBuilder builder, int requestCode, RouterCallback callback) {
        return doOpen(context, fragment, builder, requestCode, callback);
    }

    private static boolean doOpen(Context context, Fragment fragment, RouterBuilder builder, int requestCode, RouterCallback callback) {
        Uri uri = builder.getUri();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.putExtras(builder.getExtras());
        Page page = resolvePage(uri, builder.getExtras());
        if (page != null) {
            intent.putExtra(Page.PAGE_OBJ_KEY, page);
        }
        if (builder.getFlags() != -1) {
            intent.setFlags(builder.getFlags());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (callback != null) callback.notFound(context, uri);
            return false;
        }
        try {
            Bundle options = builder.getOptionsBundle();
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, options);
            } else if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, options);
            } else {
                context.startActivity(intent, options);
            }
            if (builder.getEnterAnim() != -1 && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(builder.getEnterAnim(), builder.getExitAnim());
            }
        } catch (RuntimeException e) {
            if (callback != null) callback.error(context, uri, e);
            return false;
        }
        if (callback != null) callback.afterOpen(context, uri);
        return true;
    }
}
