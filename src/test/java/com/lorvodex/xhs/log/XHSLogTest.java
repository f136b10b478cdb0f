package com.lorvodex.xhs.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.lorvodex.xhs.xylog.LogUtils;
import com.lorvodex.xhs.xylog.ShadowReLinker;
import com.lorvodex.xhs.xylog.ShadowXyLogNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowXyLogNative.class, ShadowReLinker.class})
public class XHSLogTest {

    @Test
    public void logsToLogcatUntilEnabledThenToProcessFilesThatZipForUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        XHSLog.d(BusinessType.COMMON_LOG, "tag", "before init");
        assertEquals("before init", ShadowLog.getLogsForTag("APP-tag").get(0).msg);
        assertEquals("", XHSLog.getLogDir(""));
        // A disabled start keeps logcat; a later enabled one still starts the file logger.
        XHSLog.init(XHSLog.Builder.getDefault(app, false));
        XHSLog.w(BusinessType.COMMON_LOG, "tag", "disabled");
        assertEquals("disabled", ShadowLog.getLogsForTag("APP-tag").get(1).msg);

        XHSLog.init(XHSLog.Builder.getDefault(app, true));
        XHSLog.d(BusinessType.COMMON_LOG, "tag", "d line");
        XHSLog.i(BusinessType.WEB_LOG, "tag", "i line");
        XHSLog.w(BusinessType.RN_LOG, "tag", "w line");
        XHSLog.e(BusinessType.COMMON_LOG, "tag", "e line", new IllegalStateException("boom"));

        String root = XHSLog.getLogDir("");
        assertEquals(new File(app.getDir("xylog_v2", Context.MODE_PRIVATE), "logs").getAbsolutePath(), root);
        File processDir = new File(root, LogUtils.INSTANCE.getProcessName().replace(':', '_').replace('.', '_'));
        File[] logs = processDir.listFiles();
        assertEquals(1, logs.length);
        String text = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("1 APP tag d line"));
        assertTrue(text.contains("2 WEB tag i line"));
        assertTrue(text.contains("3 RN tag w line"));
        assertTrue(text.contains("4 APP tag e line\njava.lang.IllegalStateException: boom"));
        assertEquals(1, XHSLog.getCurrentProcessDirFileNameList("").fileNameList.size());

        File zip = XHSLog.zipLogFile(new XHSLog.SalvageStrategy());
        assertEquals(new File(new File(root).getParent(), "uploaded"), zip.getParentFile());
        List<String> entries = new ArrayList<>();
        try (ZipFile z = new ZipFile(zip)) {
            z.stream().forEach(e -> entries.add(e.getName()));
        }
        assertEquals(List.of(logs[0].getName()), entries);
    }
}
