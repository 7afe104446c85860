// Stand-in for lib7z's extraction callback (lib7z is native code and not served here): the events
// Z7Extractor reports, as CommonApiService implements them.
package com.hzy.lib7z;

public interface IExtractCallback {
    void onStart();

    void onGetFileNum(int fileNum);

    void onProgress(String name, long size);

    void onError(int errorCode, String message);

    void onSucceed();
}
