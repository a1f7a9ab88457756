package com.brivitra.patientengagement.core.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Response holding a provider's photo.
 */

class ProviderBlobPhotoResponse {
    @SerializedName("ProviderPhotoBase64")
    private String _providerPhotoBase64;

    @SerializedName("ProviderPhoto")
    private byte[] _providerPhoto;

    /**
     * Decodes the provider image from the base64 string, falling back to the raw photo bytes.
     * @param context any context
     * @return the decoded image, or null if there is no photo or it could not be decoded
     */
    BitmapDrawable getProviderImage(Context context) {
        byte[] photoBytes;
        // The base64 field wins when it has non-whitespace text; the raw bytes are only a
        // fallback.
        if (!StringUtils.isNullOrWhiteSpace(_providerPhotoBase64)) {
            photoBytes = Base64.decode(_providerPhotoBase64, Base64.DEFAULT);
        } else if (_providerPhoto != null) {
            photoBytes = _providerPhoto;
        } else {
            return null;
        }

        // Bytes that are not a decodable image give a null bitmap, reported as null rather than an
        // empty drawable.
        Bitmap bitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
