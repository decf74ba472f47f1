/*
 * Holds one process-wide PageConfig behind a lazily created singleton; getConfig builds a default
 * from PageConfig.SdkConfigBuilder on first use unless setConfig has supplied one first.
 */
package com.chuanglan.shanyan_sdk.report;

import android.content.Context;

public class ConfigManager {

    private static ConfigManager instance;
    private Context appContext;
    private PageConfig config;

    private ConfigManager(Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }

    }

    public static ConfigManager getInstance(Context context) {

        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    // Only the first caller's context is kept, as its application context; later
                    // calls ignore their argument.
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    public PageConfig getConfig() {
        if (null == config) {
            PageConfig.SdkConfigBuilder configBuilder = new PageConfig.SdkConfigBuilder();
            // The default is cached, so later calls return this same object.
            config = configBuilder.build();
            return config;
        }
        return config;

    }

    public void setConfig(PageConfig config1) {
        this.config = config1;
    }
}
