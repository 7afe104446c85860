// Stand-in for the XQRCode library's CameraManager (not served here). The camera is a device, so nothing is opened
// here; what is left is the scan frame's top margin that callers and ViewfinderView share.
package com.xuexiang.xqrcode.camera;

public final class CameraManager {

    /** Top of the scan frame in pixels; -1 centres the frame vertically. */
    public static int FRAME_MARGIN_TOP = -1;

    private CameraManager() {
    }
}
