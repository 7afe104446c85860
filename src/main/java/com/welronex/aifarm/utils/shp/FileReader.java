/*
 * Contract for readers that parse their input in read, which may throw any Exception.
 */
package com.welronex.aifarm.utils.shp;

public interface FileReader {
    public void read() throws Exception;
}
