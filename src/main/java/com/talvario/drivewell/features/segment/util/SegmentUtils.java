/*
 * Converts the app's own analytics models into Segment library objects: integration switches
 * become an Options, and event fields become a Properties. Both methods are static, keep no state
 * and return a fresh object per call. Each rejects a null argument through the null check before
 * reading any field.
 */
package com.talvario.drivewell.features.segment.util;

import com.talvario.drivewell.features.segment.model.AnalyticsEventProperties;
import com.talvario.drivewell.features.segment.model.IntegrationOptions;
import com.talvario.drivewell.features.segment.model.IntegrationOptionsSetup;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;

import java.util.List;
import java.util.Map;

import app.sensor.SensorHelpers;

public final class SegmentUtils {
    public static final int $stable = 0;

    public static final String TAG = "SegmentUtils";
    public static final SegmentUtils INSTANCE = new SegmentUtils();
    private static final String CATEGORY_KEY = "category";
    private static final String LABEL_KEY = "label";
    private static final String ACTION_KEY = "action";
    private static final String VALUE_KEY = "value";
    private static final String SESSION_ID_KEY = "session";

    private SegmentUtils() {
    }

    public static Options toSegmentOptions(IntegrationOptionsSetup setup) {
        SensorHelpers.checkParameterNotNull(setup, "<this>");
        Options options = new Options();

        List<IntegrationOptions> integrations = setup.getIntegrations();

        // A null list applies the flag to every integration. A non-null list, even an empty one,
        // sets "All" to the opposite of the flag and the flag only on the listed keys. Example:
        // enable=true with one entry keyed K gives All=false and K=true, while enable=true with an
        // empty list leaves every integration disabled.
        if (integrations != null) {

            // Set All to the opposite state, then the listed integrations to the requested state
            options.setIntegration("All", !setup.getEnableIntegrations());

            //Segment integration identifier and its key in key/value pair
            String segmentkey;

            //Extra options of an integration
            Map<String, Object> integrationKeyValue;

            for (IntegrationOptions integration : integrations) {
                segmentkey = integration.getIntegrationKey().getKey();

                //Set the listed integration to the requested state
                options.setIntegration(segmentkey, setup.getEnableIntegrations());

                //Get integrations extra options (if any)
                integrationKeyValue = integration.getOptions();

                // Extra options are attached only when they are non-null, and an entry with null
                // options still has its on/off state set above.
                if (integrationKeyValue != null) {
                    options.setIntegrationOptions(integration.getIntegrationKey().getKey(), integrationKeyValue);
                }
            }

        } else {
            // Disable all OR Enable all
            options.setIntegration("All", setup.getEnableIntegrations());
        }
        return options;
    }

    /**
     * Copies five fields under the fixed keys category, label, action, value and session. Null
     * field values are passed to putValue as they are.
     */
    public static Properties toSegmentProperties(AnalyticsEventProperties properties) {
        SensorHelpers.checkParameterNotNull(properties, "<this>");
        Properties eventProperties = new Properties();

        eventProperties.putValue(CATEGORY_KEY, properties.getCategory());
        eventProperties.putValue(LABEL_KEY, properties.getLabel());
        eventProperties.putValue(ACTION_KEY, properties.getAction());
        eventProperties.putValue(VALUE_KEY, properties.getValue());
        eventProperties.putValue(SESSION_ID_KEY, properties.getSessionId());

        return eventProperties;
    }
}
