/*
 * Holds one vehicle's position and status snapshot as plain serializable fields, with public
 * string keys that name the cursor columns that fill them. CarThreadBean extends it, and its
 * Cursor constructor looks up each key and calls the matching setter, so a key's text must equal
 * the column name. Several accessors are named differently from the field they touch, such as
 * getLongitude for lon and getAngle for bearing. No method validates or converts values; every
 * setter stores its argument as given.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean;

import java.io.Serializable;

public class BaseCarBean implements Serializable {
    /**
     * Each key is passed as a column name to Cursor.getColumnIndex in CarThreadBean, so renaming
     * one silently stops that value from loading.
     */
    public static final String CAR_ID_KEY = "CarID";
    public static final String LONGITUDE_KEY = "Longitude";
    public static final String LATITUDE_KEY = "Latitude";
    public static final String ALERT_STATUS_KEY = "AlertStatus";
    public static final String RECORD_TIME_KEY = "RecordTime";
    public static final String SPEED_KEY = "Speed";
    public static final String SPEED2_KEY = "Speed2";
    public static final String LOCATION_KEY = "Location";
    public static final String STATUS_INFO_KEY = "StatusInfo";
    public static final String TERMINAL_ID_KEY = "TerminalID";
    public static final String ANGLE_KEY = "Angle";
    public static final String FLAG_KEY = "Flag";
    public static final String TERMINAL_VER_KEY = "TerminalVer";
    /**
     * Its text is LatLon, and CarThreadBean uses it to fill the LatLon string through setLatLon.
     */
    public static final String LAST_LON_KEY = "LatLon";
    public static final String LAST_OIL_KEY = "Last_Oil";
    private int CarID;
    /**
     * Longitude and latitude are doubles read with Cursor.getDouble; nothing here checks their
     * range.
     */
    private double lon;
    private double lat;
    private String AlertStatus;
    private String RecordTime;
    private int speed;
    private int speed2;
    private String Location;
    private String StatusInfo;
    private String TerminalID;
    /**
     * Read and written through getAngle and setAngle, and filled from the ANGLE_KEY column.
     */
    private int bearing;
    private int TerminalVer;
    private String LatLon;
    private int Last_Oil;
    private int Flag;

    public int getLast_Oil() {
        return this.Last_Oil;
    }

    public void setLast_Oil(int l) {
        this.Last_Oil = l;
    }

    public String getLatLon() {
        return this.LatLon;
    }

    public void setLatLon(String ll) {
        this.LatLon = ll;
    }

    public int getTerminalVer() {
        return this.TerminalVer;
    }

    public void setTerminalVer(int bv) {
        this.TerminalVer = bv;
    }

    public int getSpeed2() {
        return this.speed2;
    }

    public void setSpeed2(int s) {
        this.speed2 = s;
    }

    public String getTerminalID() {
        return this.TerminalID;
    }

    public void setTerminalID(String t) {
        this.TerminalID = t;
    }

    public int getCarID() {
        return this.CarID;
    }

    public void setCarID(int carID) {
        this.CarID = carID;
    }

    /**
     * Returns the lon field, which CarThreadBean fills from the LONGITUDE_KEY column.
     */
    public double getLongitude() {
        return this.lon;
    }

    public void setLongitude(double longitude) {
        this.lon = longitude;
    }

    public double getLatitude() {
        return this.lat;
    }

    public void setLatitude(double latitude) {
        this.lat = latitude;
    }

    public String getRecordTime() {
        return this.RecordTime;
    }

    public void setRecordTime(String recordTime) {
        this.RecordTime = recordTime;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int mspeed) {
        this.speed = mspeed;
    }

    public String getLocation() {
        return this.Location;
    }

    public void setLocation(String s) {
        this.Location = s;
    }

    public String getStatusInfo() {
        return this.StatusInfo;
    }

    public void setStatusInfo(String StatusInfo) {
        this.StatusInfo = StatusInfo;
    }

    /**
     * Returns the bearing field; the accessor pair takes its name from ANGLE_KEY rather than from
     * the field.
     */
    public int getAngle() {
        return this.bearing;
    }

    public void setAngle(int angle) {
        this.bearing = angle;
    }

    public int getFlag() {
        return this.Flag;
    }

    public void setFlag(int b) {
        this.Flag = b;
    }

    public String getAlertStatus() {
        return this.AlertStatus;
    }

    public void setAlertStatus(String a) {
        this.AlertStatus = a;
    }
}
