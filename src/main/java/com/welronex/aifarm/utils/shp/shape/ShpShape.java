package com.welronex.aifarm.utils.shp.shape;

import java.nio.ByteBuffer;

/**
 * One record of a .shp file, read from a little-endian buffer positioned after its shape type.
 */
public abstract class ShpShape {

  public enum Type {
    NullShape(0), Point(1), PolyLine(3), Polygon(5), MultiPoint(8),
    PointZ(11), PolyLineZ(13), PolygonZ(15), MultiPointZ(18),
    PointM(21), PolyLineM(23), PolygonM(25), MultiPointM(28), MultiPatch(31);

    private final int id;

    Type(int id) {
      this.id = id;
    }

    public static Type byId(int id) {
      for (Type type : values()) {
        if (type.id == id) return type;
      }
      return null;
    }

    public boolean isPolygon() {
      return this == Polygon || this == PolygonZ || this == PolygonM;
    }

    public boolean isMultiPoint() {
      return this == MultiPoint || this == MultiPointZ || this == MultiPointM;
    }

    boolean hasZ() {
      return this == PolygonZ || this == MultiPointZ;
    }
  }

  protected final Type type;

  protected ShpShape(Type type) {
    this.type = type;
  }

  public Type getType() {
    return type;
  }

  /** Reads count points as {x, y, z}; z comes after all x/y pairs, past its range, in the Z types. */
  protected static double[][] readPoints(ByteBuffer bb, int count, boolean hasZ) {
    double[][] points = new double[count][3];
    for (int i = 0; i < count; i++) {
      points[i][0] = bb.getDouble();
      points[i][1] = bb.getDouble();
    }
    if (hasZ && bb.remaining() >= 16 + 8 * count) {
      bb.getDouble();
      bb.getDouble();
      for (int i = 0; i < count; i++) {
        points[i][2] = bb.getDouble();
      }
    }
    return points;
  }
}
