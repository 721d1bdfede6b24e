/*
 * No setters or constructor, so each field keeps its default (null) unless a deserializer fills
 * the private fields.
 */
package com.ralvalor.lbs.location;

/**
 * The base-station location server's answer: flag "1" is success, data the position.
 */
public class BSLocationT {

    private String flag;
    private String message;
    private Data data;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
