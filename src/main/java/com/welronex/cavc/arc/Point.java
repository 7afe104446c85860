/*
 * Holds one location both as plane East/North and as geographic latitude/longitude, plus altitude,
 * azimuth and a checkLineid marker. Constructors taking isPlane fill only one pair and leave the
 * other at 0, and the three-double constructor sets latitude, longitude and azimuth only.
 * getX/getY and setX/setY use the same fields as getEast/getNorth and setEast/setNorth. neisuo
 * moves the plane coordinates in place, and clone builds a plane copy.
 */
package com.welronex.cavc.arc;

import java.io.Serializable;

public  class Point  implements IPoint , Serializable {
    //    平面坐标点
    private static final long serialVersionUID = 1L;
    private double East = 0.0;

    @Override
    public String toString() {
        return "Point{" +
                "East=" + East +
                ", North=" + North +
                ", lat=" + lat +
                ", lon=" + lon +
                ", alt=" + alt +
                ", azi=" + azi +
                '}';
    }

    private double North = 0.0;
    //  经纬度坐标点
    private double lat = 0.0;
    private double lon;
    private double azi;
    private double alt;
    public int checkLineid = 0;
    /**
     * Shifts East and North by path along a bearing in degrees clockwise from north, using the azi
     * argument rather than the field. For example, azi 90 with path 10 adds 10 to East and leaves
     * North unchanged, and the temporary Point only holds the sums.
     */
    public  void neisuo(double path, double azi){
        Point point = new Point();
        point.East =this. East + path * Math.sin(azi * Math.PI / 180);
        point.North = this.North + path * Math.cos(azi * Math.PI / 180);
        East=point.East;
        North=point.North;

    }

    public Point() {
    }

    /**
     * isPlane picks which pair receives the two values, and the other pair stays 0.
     */
    public Point(double xlat, double ylon, boolean isPlane) {
        if (isPlane) {
            East = xlat;
            North = ylon;
        } else {
            lat = xlat;
            lon = ylon;
        }
    }

    public Point(double llat,double llon,double aazi)
    {
        lat=llat;
        lon=llon;
        azi=aazi;
    }

    public Point(double xlat, double ylon, double xalt, boolean isPlane) {
        if (isPlane) {
            East = xlat;
            North = ylon;
            alt = xalt;
        } else {
            lat = xlat;
            lon = ylon;
            alt = xalt;
        }
    }
    public Point(double xlat, double ylon, double xalt,double xazi, boolean isPlane) {
        if (isPlane) {
            East = xlat;
            North = ylon;
            alt = xalt;
        } else {
            lat = xlat;
            lon = ylon;
            alt = xalt;
        }
        azi =xazi;
    }
    @Override
    public Point clone() {
        // Passing isPlane as true means the copy keeps East, North, altitude and azimuth but has
        // latitude and longitude 0.
        return new Point(East, North, alt,azi, true);
    }

    public double getDistance(Point p2) {
        return GisFunction.Distance(this, p2);
    }

    public double getAzi() {
        return azi;
    }

    @Override
    public double getEast() {
        return East;
    }

    @Override
    public double getLatitude() {
        return lat;
    }

    @Override
    public double getLongitude() {
        return lon;
    }

    @Override
    public double getNorth() {
        return North;
    }

    public double getX() {
        return East;
    }

    public double getY() {
        return North;
    }

    public void setAzi(double azi) {
        this.azi = azi;
    }

    public void setEast(double x) {
        this.East = x;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setNorth(double y) {
        this.North = y;
    }

    public void setX(double x) {
        this.East = x;
    }

    public void setY(double y) {
        this.North = y;
    }
}
