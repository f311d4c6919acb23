package com.apptimize.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The class path and the aapt-built resources: an R class of the sources holds a literal id that resolves.
 * The manifest's Application (MercuryGoApplication) is not built yet, so the framework's Application hosts the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void literalStringIdResolvesInTheBuiltResources() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(context.getString(com.talvario.drivewell.R.string.app_name), context.getString(R.string.app_name));
        assertEquals("MercuryGo", context.getString(R.string.app_name));
    }
}
