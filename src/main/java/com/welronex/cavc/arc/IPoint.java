/*
 * Point contract exposing latitude/longitude, planar east/north, and cloning.
 */
package com.welronex.cavc.arc;

public interface IPoint {
    double getLatitude();
    double getLongitude();
    double getEast();
    double getNorth();
    IPoint clone();
}
