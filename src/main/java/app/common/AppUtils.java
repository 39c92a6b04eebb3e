package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.obvelix.driver.app.InitApp;

import java.io.File;

/**
 * Facts about the installed app, and handing a downloaded package to the system installer.
 */
public final class AppUtils {

    /**
     * Authority suffix of the FileProvider that must be declared in the manifest as
     * "${applicationId}.fileprovider", with a paths resource covering the download folder.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    private AppUtils() {
    }

    /**
     * This app's versionCode, or 0 if the package manager cannot tell.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        Context context = InitApp.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Opens the system installer for the given package file. From Android 7 the file is shared
     * through the FileProvider; from Android 8 the app also needs REQUEST_INSTALL_PACKAGES.
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
