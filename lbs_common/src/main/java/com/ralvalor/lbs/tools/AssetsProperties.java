package com.ralvalor.lbs.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A properties file from the app's assets; a missing file or key gives the default.
 */
public class AssetsProperties {

    private final Properties properties = new Properties();

    public AssetsProperties(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            // no such asset: every key gives its default
        }
    }

    /**
     * A key present with an empty value gives the empty string, not the default.
     */
    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
