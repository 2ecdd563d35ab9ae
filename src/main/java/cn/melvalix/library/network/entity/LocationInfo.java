/*
 * Immutable location snapshot: an area code plus longitude and latitude, all fixed by the
 * constructor. It is Serializable with a pinned serialVersionUID, so a stored copy stays readable
 * while the fields stay compatible.
 */
package cn.melvalix.library.network.entity;

import java.io.Serializable;

/**
 * Last known location, cached by ConfigPrefs.
 */
public class LocationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String adCode;
    private double longitude;
    private double latitude;

    public LocationInfo(String adCode, double longitude, double latitude) {
        this.adCode = adCode;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAdCode() {
        return adCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
