package com.welronex.aifarm.utils.shp.shape;

import java.nio.ByteBuffer;

/** A MultiPoint record: a bounding box, then its points. */
public class ShpMultiPoint extends ShpShape {

  private final double[][] points;

  public ShpMultiPoint(Type type, ByteBuffer bb) {
    super(type);
    bb.position(bb.position() + 32);
    int count = bb.getInt();
    points = readPoints(bb, count, type.hasZ());
  }

  /** Each point as {x, y, z}. */
  public double[][] getPoints() {
    return points;
  }
}
