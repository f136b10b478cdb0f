package com.lorvodex.android.xhscomm.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.lorvodex.android.xhscomm.XhsComm;
import com.lorvodex.android.xhscomm.XhsCommTest;
import com.lorvodex.android.xhscomm.router.page.Page;
import com.lorvodex.android.xhscomm.router.page.PageMapping;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutersTest {
    public static class Info {
        int a;
    }

    public static class UserPage extends Page {
        String id;
        String name;
        Info info;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcomes = new ArrayList<>();
    private final RouterCallback callback = new RouterCallback() {
        @Override
        public void notFound(Context context, Uri uri) {
            outcomes.add("notFound " + uri);
        }

        @Override
        public void afterOpen(Context context, Uri uri) {
            outcomes.add("opened " + uri);
        }

        @Override
        public void error(Context context, Uri uri, Throwable e) {
            outcomes.add("error " + e);
        }
    };

    @Before
    public void setUp() {
        XhsCommTest.resetXhsComm();
        XhsComm.init(app, () -> Arrays.asList(
                new Pair<String, Class<? extends Page>>("user/:id", UserPage.class),
                new Pair<String, Class<? extends Page>>("https://m.example.org/user/:id/card", Page.class)));
        ComponentName viewer = new ComponentName(app, "com.elrenor.mindback.Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mindback");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void pathsMatchByFormat() {
        PageMapping app = new PageMapping("user/:id", UserPage.class);
        // Non-http formats leave the scheme out; arguments match any section.
        assertTrue(app.match(Path.create(Uri.parse("mindback://user/42"))));
        assertTrue(app.match(Path.create(Uri.parse("other://user/7/more"))));
        assertFalse(app.match(Path.create(Uri.parse("mindback://note/42"))));
        // A missing last section still matches an argument.
        assertTrue(app.match(Path.create(Uri.parse("mindback://user"))));

        PageMapping web = new PageMapping("https://m.example.org/user/:id/card", Page.class);
        assertTrue(web.match(Path.create(Uri.parse("https://m.example.org/user/1/card"))));
        assertFalse(web.match(Path.create(Uri.parse("http://m.example.org/user/1/card"))));
        assertFalse(web.match(Path.create(Uri.parse("https://m.example.org/user/1/list"))));
    }

    @Test
    public void pageIsBuiltFromPathAndQuery() {
        Uri uri = Uri.parse("mindback://user/42?name=" + Uri.encode("Ann Lee") + "&info=" + Uri.encode("{\"a\":3}")
                + "&def_target_id=t1");
        Bundle extras = new Bundle();
        extras.putString("from", "test");
        UserPage page = (UserPage) new PageMapping("user/:id", UserPage.class).createPageInstance(uri, extras);
        assertEquals("42", page.id);
        assertEquals("Ann Lee", page.name);
        assertEquals(3, page.info.a);
        assertEquals(uri.toString(), page.getRawUri());
        assertEquals("test", page.getExtra().getString("from"));
        assertEquals("t1", page.getTargetId());
        // A query key wins over a path argument of the same name.
        UserPage byQuery = (UserPage) new PageMapping("user/:id", UserPage.class)
                .createPageInstance(Uri.parse("mindback://user/42?id=9"), null);
        assertEquals("9", byQuery.id);
    }

    @Test
    public void openStartsTheViewIntentWithItsPage() {
        assertTrue(new RouterBuilder("mindback://user/42?name=Bo", null).withString("k", "v").open(app, callback));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("v", started.getStringExtra("k"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        UserPage page = (UserPage) started.getParcelableExtra(Page.PAGE_OBJ_KEY);
        assertEquals("42", page.id);
        assertEquals("Bo", page.name);

        assertFalse(new RouterBuilder("nowhere://user/1", null).open(app, callback));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("opened mindback://user/42?name=Bo", "notFound nowhere://user/1"), outcomes);
    }

    @Test
    public void openForResultStartsFromTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new RouterBuilder("mindback://settings", null).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .open(activity, 7, callback));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.intent.getFlags());
        assertEquals(Uri.parse("mindback://settings"), started.intent.getData());
        assertNull(started.intent.getParcelableExtra(Page.PAGE_OBJ_KEY));
    }
}
