/*
 * Both coordinates are final and set only in the constructor, so an instance never changes after
 * it is handed to a listener.
 */
package com.ralvalor.lbs.location;

/**
 * The position a provider hands to its listener.
 */
public class XLocation {

    private final double latitude;
    private final double longitude;

    public XLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
