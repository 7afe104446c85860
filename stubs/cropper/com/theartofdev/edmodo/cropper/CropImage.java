// Stand-in for the Android-Image-Cropper library's CropImage (not served here): builds the intent for the
// stand-in CropImageActivity and reads its result, written from its callers.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public final class CropImage {

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_FORMAT = "CROP_IMAGE_EXTRA_FORMAT";
    static final String EXTRA_BUTTON_TITLE = "CROP_IMAGE_EXTRA_BUTTON_TITLE";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /** Starts building a crop of the image at uri. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result of CropImageActivity, from its result intent. */
    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data != null ? (Uri) data.getParcelableExtra(EXTRA_RESULT) : null;
        return new ActivityResult(uri);
    }

    public static final class ActivityBuilder {
        private final Uri mSource;
        private Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
        private CharSequence mButtonTitle;

        ActivityBuilder(Uri source) {
            mSource = source;
        }

        /** Flipping is not offered here; kept for callers. */
        public ActivityBuilder setAllowFlipping(boolean allow) {
            return this;
        }

        /** Rotation is not offered here; kept for callers. */
        public ActivityBuilder setAllowRotation(boolean allow) {
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            mFormat = format;
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            mButtonTitle = title;
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, mSource)
                    .putExtra(EXTRA_FORMAT, mFormat.name())
                    .putExtra(EXTRA_BUTTON_TITLE, mButtonTitle);
        }
    }

    public static final class ActivityResult {
        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        /** The cropped image file, or null. */
        public Uri getUri() {
            return mUri;
        }
    }
}
