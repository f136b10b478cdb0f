package com.lorvodex.xhs.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvodex.xhs.log.utils.LogFileUtil;
import com.lorvodex.xhs.log.utils.TimeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class LogFileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static LogFileUtil.ZipFilter rejectAll(int backupCount) {
        return new LogFileUtil.ZipFilter() {
            @Override public int zipType() { return XHSLog.SalvageStrategy.TYPE_DEFAULT; }
            @Override public boolean zipEnable(File inputFile) { return false; }
            @Override public int backupCount() { return backupCount; }
        };
    }

    @Test
    public void zipFallsBackToTheNewestBackupsAndLeavesNoEmptyArchive() throws Exception {
        File dir = tmp.newFolder("proc");
        long now = 1_700_000_000_000L;
        for (int i = 0; i < 3; i++) {
            assertTrue(new File(dir, TimeUtil.formatTimeStamp(now + i * 60_000L) + ".log").createNewFile());
        }
        File out = new File(tmp.getRoot(), "up/a.zip");
        LogFileUtil.zip(dir.getPath(), out.getPath(), "", rejectAll(2));
        List<String> names = new ArrayList<>();
        try (ZipFile z = new ZipFile(out)) {
            z.stream().forEach(e -> names.add(e.getName()));
        }
        assertEquals(List.of(TimeUtil.formatTimeStamp(now + 120_000L) + ".log",
                TimeUtil.formatTimeStamp(now + 60_000L) + ".log"), names);

        File none = new File(tmp.getRoot(), "up/b.zip");
        LogFileUtil.zip(dir.getPath(), none.getPath(), "", rejectAll(0));
        assertFalse(none.exists());
    }

    @Test
    public void salvageStrategyTakesFilesUpToTheAnchorWithinEachDirectoryBudget() {
        XHSLog.SalvageStrategy strategy = new XHSLog.SalvageStrategy();
        strategy.anchor = 1000;
        strategy.setMaxFileCount(1);
        assertTrue(strategy.isValidFile(1000));
        assertFalse(strategy.isValidFile(1001));
        assertTrue(strategy.isAvailCount("a"));
        strategy.decrementMaxFileCount("a");
        assertFalse(strategy.isAvailCount("a"));
        assertTrue(strategy.isAvailCount("b"));

        strategy.type = XHSLog.SalvageStrategy.TYPE_SPECIFIED_PROCESS;
        strategy.process = "app:push";
        assertEquals("/root/app_push", strategy.getLogDir("/root"));
        strategy.type = XHSLog.SalvageStrategy.TYPE_ALL_PROCESS;
        assertEquals("/root", strategy.getLogDir("/root"));
    }
}
