// Stand-in for WCDB's SQLiteCipherSpec (WCDB's served AARs are native code and pre-AndroidX): holds
// the cipher settings DbHelper gives. The platform SQLite behind WCDBOpenHelperFactory has no
// cipher, so they are kept but not applied.
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
    private int pageSize = 4096;
    private int kdfIteration;

    public SQLiteCipherSpec setPageSize(int size) {
        pageSize = size;
        return this;
    }

    public SQLiteCipherSpec setKDFIteration(int iter) {
        kdfIteration = iter;
        return this;
    }
}
