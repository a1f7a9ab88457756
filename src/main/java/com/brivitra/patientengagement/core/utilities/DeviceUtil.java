/*
 * Device-level helpers. They build a readable model name, detect whether any installed browser
 * offers a Custom Tabs service, and read the "don't keep activities" developer setting. They also
 * copy a file into the public Downloads folder as a PDF and register it with DownloadManager. A
 * process-wide static flag records whether custom tabs were opened; it is written only through
 * setCustomtabsOpened and read through getCustomTabsOpened, and starts false in each new process.
 */
package com.brivitra.patientengagement.core.utilities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.pdfviewer.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {

    private static boolean CUSTOMTABS_OPENED = false;
    public static final String PhoneURLScheme = "tel:";
    public static final String SMSUrlScheme = "sms:";
    public static final String MailURLScheme = "mailto:";
    public static final String MailURLSubjectKey = "subject";
    public static final String MailURLBodyKey = "body";

    public static boolean getCustomTabsOpened() {
        return CUSTOMTABS_OPENED;
    }

    /**
     * Delegates to the user object; the device ID comes from the session user, not from the
     * device.
     */
    public static String getID(final IPEUser user) {
        return user.getDeviceID();
    }

    /**
     * This will return the device model in readable form. If the Android manufacturer is included in
     * the default device model, it will not concatenate them together (ex: Motorola Moto X) because
     * this would cause this to be Motorola Motorola Moto X.
     * @return device model in readable form
     */
    public static String getModel() {
        // The check is case-sensitive: MANUFACTURER "Google" with MODEL "Google Pixel" returns
        // "Google Pixel", but "google" with the same model gets the manufacturer prefixed.
        String manufacturer = Build.MANUFACTURER.trim();
        final String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return StringUtils.capitalized(manufacturer) + " " + model;
        }
    }

    public static String getName() {
        return getModel();
    }

    public static boolean hasCustomTabSupport(Context context) {
        // Works in two steps: find activities that can open a browsable http link, then ask each
        // one's package whether it exports the Custom Tabs service.
        PackageManager pm = context.getPackageManager();

        // Get default VIEW intent handler.
        Intent activityIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));

        // Get all apps that can handle VIEW intents.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);

        // Collects every matching package, but the method only reports whether at least one was
        // found.
        List<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                // If the service can be resolved, the browser supports custom tabs
                packagesSupportingCustomTabs.add(info);
            }
        }

        return packagesSupportingCustomTabs.size() > 0;
    }

    public static boolean isDontKeepActivityEnabled(Context context) {
        // Reads the global ALWAYS_FINISH_ACTIVITIES value, treating a missing setting as 0, so the
        // result is false unless the option is set.
        return Settings.Global.getInt(
                context.getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES,
                0
        ) != 0;
    }

    public static void savePdfToDownloads(Context context, Uri uri) {
        // Only the Uri's path component is used as a file path, so this suits Uris whose path
        // names a local file.
        savePdfToDownloads(context, new File(uri.getPath()));
    }

    public static void savePdfToDownloads(Context context, File file) {
        String originalName = file.getName();
        // Replaces only the text after the last dot: "report.tmp" becomes "report.pdf", "a.b.c"
        // becomes "a.b.pdf", and a name with no dot, such as "report", just gets ".pdf" appended.
        int extensionIndex = originalName.lastIndexOf(".");
        String baseName = extensionIndex >= 0 ? originalName.substring(0, extensionIndex) : originalName;
        String pdfName = baseName + ".pdf";
        File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pdfName);
        try {
            FileUtils.copy(file, newFile);
            final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Uses the file name as both title and description, marks the file scannable by the
            // media scanner, and asks for a completion notification, using the copied file's path
            // and size.
            downloadManager.addCompletedDownload(newFile.getName(), newFile.getName(), true, "application/pdf", newFile.getAbsolutePath(), newFile.length(), true);
            ToastUtil.makeText(context, R.string.wp_pdf_download_success, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.makeErrorText(context, R.string.wp_pdf_download_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static void setCustomtabsOpened(boolean opened) {
        CUSTOMTABS_OPENED = opened;
    }
}
