package com.elrenor.mindback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTextSelectionPluginTest {

    @Test
    public void externalActionModesAreFinishedOnlyWhileTheWebSuppressesThem() throws Exception {
        PluginHost host = PluginHost.start(NativeTextSelectionPlugin.class);
        ActionMode mode = host.getWindow().getDecorView().startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) {}
        });
        assertFalse(NativeTextSelectionPlugin.shouldFinishExternalActionMode(mode));
        host.call("NativeTextSelection", "setSuppressExternalActionMode", PluginHost.args("suppress", true));
        assertTrue(NativeTextSelectionPlugin.shouldFinishExternalActionMode(mode));
        host.call("NativeTextSelection", "setSuppressExternalActionMode", PluginHost.args("suppress", false));
        assertFalse(NativeTextSelectionPlugin.shouldFinishExternalActionMode(mode));
    }
}
