package com.talvario.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Log;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.util.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CLogTest {

    @Test
    public void verboseAndDebugReachLogcatOnlyWhileVerboseLoggingIsOn() {
        Context context = ApplicationProvider.getApplicationContext();
        CLog.ensureInitialized(context);
        AppConfiguration configuration = AppConfiguration.getConfiguration(context);
        configuration.enableVerboseLogcat(false);

        CLog.v("T", "hidden");
        CLog.di("T", "start", "hidden too");
        CLog.w("T", "shown");
        configuration.enableVerboseLogcat(true);
        CLog.di("T", "start", "already registered");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("shown", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("start: already registered", logs.get(1).msg);
        assertEquals(true, Sp.get(context).getBoolean("logcat_verbose", false));
    }
}
