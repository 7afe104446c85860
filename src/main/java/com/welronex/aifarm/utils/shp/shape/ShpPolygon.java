package com.welronex.aifarm.utils.shp.shape;

import java.nio.ByteBuffer;

/** A Polygon record: a bounding box, the start index of each ring, then all points. */
public class ShpPolygon extends ShpShape {

  private final double[][][] pointsAs3DArray;

  public ShpPolygon(Type type, ByteBuffer bb) {
    super(type);
    bb.position(bb.position() + 32);
    int numParts = bb.getInt();
    int numPoints = bb.getInt();
    int[] parts = new int[numParts];
    for (int i = 0; i < numParts; i++) {
      parts[i] = bb.getInt();
    }
    double[][] points = readPoints(bb, numPoints, type.hasZ());
    pointsAs3DArray = new double[numParts][][];
    for (int i = 0; i < numParts; i++) {
      int end = i + 1 < numParts ? parts[i + 1] : numPoints;
      pointsAs3DArray[i] = new double[end - parts[i]][];
      System.arraycopy(points, parts[i], pointsAs3DArray[i], 0, end - parts[i]);
    }
  }

  /** Rings, each a list of {x, y, z}; the first is the outline, later ones are holes. */
  public double[][][] getPointsAs3DArray() {
    return pointsAs3DArray;
  }
}
