// Stand-in for CustomProcessFileStrategy, which BaseApplication hands to OkDownload but okdownload
// 1.0.7 does not contain: okdownload's ProcessFileStrategy without pre-allocating the file length.
package com.liulishuo.okdownload.core.file;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;

public class CustomProcessFileStrategy extends ProcessFileStrategy {
    /** The file grows with the bytes written instead of being set to its full length up front. */
    @Override
    public boolean isPreAllocateLength(@NonNull DownloadTask task) {
        return false;
    }
}
