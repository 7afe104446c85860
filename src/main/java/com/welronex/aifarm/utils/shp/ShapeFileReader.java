/*
 * Loads a whole file into a ByteBuffer at construction, so subclasses parse it in read without
 * reopening the file.
 */
package com.welronex.aifarm.utils.shp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * file reader to read content of spec file
 *
 */
public abstract class ShapeFileReader implements FileReader {

  protected File file;
  /**
   * Wraps the file's bytes, starting at position zero in big-endian order.
   */
  protected ByteBuffer bb;


  public ShapeFileReader(File file){
    this.file = file;
    this.bb = ShapeFileReader.loadFile(file);
  }

  /**
   * Sizes the array from available() on the new stream and fills it with one read. If the file
   * cannot be opened, the error is only printed and a zero-length buffer results.
   */
  public static ByteBuffer loadFile(File file){
    byte[] buf = new byte[0];

    try(FileInputStream fin = new FileInputStream(file);
        BufferedInputStream bin = new BufferedInputStream(fin)){
      buf = new byte[bin.available()];
      bin.read(buf);

      bin.close();
      fin.close();
    }catch(IOException e){
      e.printStackTrace();
    }
    return ByteBuffer.wrap(buf);
  }

  public File getFile(){
    return file;
  }

}
