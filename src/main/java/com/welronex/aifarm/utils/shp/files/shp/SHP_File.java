/*
 * Parses a .shp buffer. read checks the file code and takes the header's shape type. It then walks
 * each record up to the header's length, passing polygon and multipoint records to their ShpShape
 * subclasses.
 */
package com.welronex.aifarm.utils.shp.files.shp;

import com.welronex.aifarm.utils.shp.ShapeFileReader;
import com.welronex.aifarm.utils.shp.shape.ShpMultiPoint;
import com.welronex.aifarm.utils.shp.shape.ShpPolygon;
import com.welronex.aifarm.utils.shp.shape.ShpShape;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * The .shp file: a 100-byte header, then records of one shape type. Record headers are
 * big-endian, everything else little-endian. Only the types ShpShape.Type names are read;
 * records of other kinds (points, lines) are skipped.
 */
public class SHP_File extends ShapeFileReader {

  private static final int FILE_CODE = 9994;

  private ShpShape.Type shapeType;
  private final ArrayList<ShpShape> shapes = new ArrayList<>();

  public SHP_File(File file) {
    super(file);
  }

  @Override
  public void read() throws Exception {
    if (bb.capacity() < 100 || bb.order(ByteOrder.BIG_ENDIAN).getInt(0) != FILE_CODE) {
      throw new Exception();
    }
    // Header lengths count 16-bit words, hence the doubling. min keeps the walk inside the buffer
    // when the header claims more.
    int end = Math.min(bb.capacity(), bb.getInt(24) * 2);
    shapeType = ShpShape.Type.byId(bb.order(ByteOrder.LITTLE_ENDIAN).getInt(32));
    int pos = 100;
    while (pos + 8 <= end) {
      // Content length excludes the 8-byte record header: a record at 100 holding 48 words ends at
      // 100 + 8 + 96 = 204.
      int length = bb.order(ByteOrder.BIG_ENDIAN).getInt(pos + 4) * 2;
      // A duplicate lets each shape move its own position and limit without touching bb. A
      // duplicate starts big-endian, so its order is set again.
      ByteBuffer record = bb.duplicate().order(ByteOrder.LITTLE_ENDIAN);
      record.position(pos + 8);
      record.limit(Math.min(end, pos + 8 + length));
      ShpShape.Type type = ShpShape.Type.byId(record.getInt());
      if (type != null && type.isPolygon()) {
        shapes.add(new ShpPolygon(type, record));
      } else if (type != null && type.isMultiPoint()) {
        shapes.add(new ShpMultiPoint(type, record));
      }
      pos += 8 + length;
    }
  }

  public ShpShape.Type getShapeType() {
    return shapeType;
  }

  public ArrayList<ShpShape> getShapes() {
    return shapes;
  }
}
