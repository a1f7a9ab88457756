package com.brivitra.patientengagement.core.utilities.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways to pick a file to upload: take or choose a photo or video, or choose any file. The value is also the
 * request code of the permission request made for the type.
 */
public enum FileChooserType {
    ImageTaker(1, R.string.wp_core_filechooser_takenewphoto, R.string.wp_core_permissions_photo_take_error_message, true),
    ImageChooser(2, R.string.wp_core_filechooser_choosephoto, R.string.wp_core_permissions_photo_select_error_message, false),
    VideoTaker(3, R.string.wp_core_filechooser_takenewvideo, R.string.wp_core_permissions_video_take_error_message, true),
    VideoChooser(4, R.string.wp_core_filechooser_choosevideo, R.string.wp_core_permissions_video_select_error_message, false),
    FileChooser(5, R.string.wp_core_filechooser_choosefile, R.string.wp_core_permissions_file_select_error_message, false);

    private final int _value;
    private final int _buttonText;
    private final int _permissionErrorMessage;
    private final boolean _usesCamera;

    FileChooserType(int value, @StringRes int buttonText, @StringRes int permissionErrorMessage, boolean usesCamera) {
        _value = value;
        _buttonText = buttonText;
        _permissionErrorMessage = permissionErrorMessage;
        _usesCamera = usesCamera;
    }

    public int getValue() {
        return _value;
    }

    /**
     * @return the type with the value, or null
     */
    public static FileChooserType fromValue(int value) {
        for (FileChooserType type : values()) {
            if (type._value == value) {
                return type;
            }
        }
        return null;
    }

    @StringRes
    public int getButtonText() {
        return _buttonText;
    }

    @StringRes
    public int getPermissionErrorTitle() {
        return R.string.wp_core_permissions_error_title;
    }

    @StringRes
    public int getPermissionErrorMessage() {
        return _permissionErrorMessage;
    }

    /**
     * @return the permissions the type needs that aren't granted yet: the camera for the takers, none for the choosers
     */
    public String[] getMissingPermissions(Context context) {
        List<String> missing = new ArrayList<>();
        if (_usesCamera && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }
        return missing.toArray(new String[0]);
    }

    public boolean hasNecessaryHardware(Context context) {
        return !_usesCamera || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
