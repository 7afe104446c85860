// Stand-in for the XQRCode library's CaptureFragment (not served here): shows the given scan layout. The camera is
// a device and is not opened by this stand-in, so no frame is ever decoded and the callback only waits.
package com.xuexiang.xqrcode.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

public class CaptureFragment extends Fragment {

    private static final String KEY_LAYOUT_ID = "key_layout_id";
    private static final String KEY_CONTINUOUS = "key_continuous_scan";
    private static final String KEY_INTERVAL = "key_scan_interval";

    private QRCodeAnalyzeUtils.AnalyzeCallback mAnalyzeCallback;

    public static CaptureFragment newInstance(int layoutId, boolean isContinuousScan, long scanInterval) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_ID, layoutId);
        args.putBoolean(KEY_CONTINUOUS, isContinuousScan);
        args.putLong(KEY_INTERVAL, scanInterval);
        fragment.setArguments(args);
        return fragment;
    }

    /** Told of each code read from the camera. */
    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback callback) {
        mAnalyzeCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(KEY_LAYOUT_ID) : 0;
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
    }
}
