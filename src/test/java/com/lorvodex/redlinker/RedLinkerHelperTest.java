package com.lorvodex.redlinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.getkeepsafe.relinker.MissingLibraryException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedLinkerHelperTest {

    @Test
    public void reLinkerReportsALibraryItCannotFindByName() {
        List<String> failed = new ArrayList<>();
        List<Throwable> causes = new ArrayList<>();
        List<String> logged = new ArrayList<>();
        boolean loaded = RedLinkerHelper.INSTANCE
                .setContext(RuntimeEnvironment.getApplication())
                .setEnableRedLinker(true)
                .setLogger(logged::add)
                .setLoadListener(new RedLinker.LoadListener() {
                    @Override
                    public void success(String libName) {
                        failed.add("success " + libName);
                    }

                    @Override
                    public void failure(String libName, Throwable t) {
                        failed.add(libName);
                        causes.add(t);
                    }
                })
                .loadLibrary("absent_native");

        assertFalse(loaded);
        assertEquals(List.of("absent_native"), failed);
        assertTrue(causes.get(0) instanceof MissingLibraryException);
        assertTrue(logged.toString(), logged.size() > 1);
    }
}
