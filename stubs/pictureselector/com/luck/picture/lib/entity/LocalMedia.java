// Stand-in for the PictureSelector library's LocalMedia (not served here): one chosen file, with the content
// address it came from and a readable copy of it in the app's cache, written from its callers.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String sandboxPath;

    public LocalMedia() {
    }

    public LocalMedia(String path, String sandboxPath) {
        this.path = path;
        this.sandboxPath = sandboxPath;
    }

    /** The address the file was chosen from (a content: or file: uri). */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** A plain file path the app can read, or null when the file could not be copied. */
    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }
}
