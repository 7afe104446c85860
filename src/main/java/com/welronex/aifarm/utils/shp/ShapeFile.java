package com.welronex.aifarm.utils.shp;

import com.welronex.aifarm.utils.shp.files.prj.Attr;
import com.welronex.aifarm.utils.shp.files.prj.PRJ_File;
import com.welronex.aifarm.utils.shp.files.shp.SHP_File;
import com.welronex.aifarm.utils.shp.shape.ShpShape;

import java.io.File;
import java.util.ArrayList;

/**
 * A shapefile given by its folder and base name: the geometry of name.shp and, when present,
 * the coordinate system of name.prj. Without a .prj the data is taken as WGS84 longitude/latitude.
 */
public class ShapeFile {

  private final File shpFile;
  private final File prjFile;
  private SHP_File shp;
  private Attr attr = new Attr();

  public ShapeFile(String parent, String name) {
    this.shpFile = find(parent, name, "shp");
    this.prjFile = find(parent, name, "prj");
  }

  private static File find(String parent, String name, String ext) {
    File lower = new File(parent, name + "." + ext);
    File upper = new File(parent, name + "." + ext.toUpperCase());
    return !lower.exists() && upper.exists() ? upper : lower;
  }

  /** Reads both files; returns this so the call can be chained. */
  public ShapeFile READ() throws Exception {
    if (!shpFile.exists()) {
      throw new Exception();
    }
    shp = new SHP_File(shpFile);
    shp.read();
    if (prjFile.exists()) {
      PRJ_File prj = new PRJ_File(prjFile);
      prj.read();
      attr = prj.getAttr();
    }
    return this;
  }

  public Attr getAttr() {
    return attr;
  }

  public boolean isContainsPrj() {
    return prjFile.exists();
  }

  public ShpShape.Type getSHP_shapeType() {
    return shp.getShapeType();
  }

  @SuppressWarnings("unchecked")
  public <T extends ShpShape> ArrayList<T> getSHP_shape() {
    return (ArrayList<T>) shp.getShapes();
  }
}
