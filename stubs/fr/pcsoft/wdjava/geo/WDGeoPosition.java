// Stand-in for the mobile runtime, written from its callers in fr.pcsoft.wdjava.media.
package fr.pcsoft.wdjava.geo;

import java.util.Calendar;

import fr.pcsoft.wdjava.core.WDObjet;

/** A geographic position: latitude and longitude in degrees, altitude in metres, and its date. */
public class WDGeoPosition extends WDObjet {
    private Double latitude = 0d, longitude = 0d, altitude = 0d;
    private Calendar dateTime;

    public Double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public Double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public Double getAltitude() { return altitude; }

    public void setAltitude(double altitude) { this.altitude = altitude; }

    public Calendar getDateTime() { return dateTime; }

    /** @param millis milliseconds since the epoch, as text */
    public void setDateTime(String millis) {
        dateTime = Calendar.getInstance();
        dateTime.setTimeInMillis(Long.parseLong(millis));
    }

    /** A position is valid once dated and within the latitude and longitude ranges. */
    public boolean isValid() { return dateTime != null && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180; }
}
