// Replacement of the XXPermissions library (com.hjq.permissions): asks the platform for runtime
// permissions through a headless fragment and reports granted / denied to an OnPermission.
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {

    private final FragmentActivity mActivity;
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private boolean mConstant;

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * 被拒绝后继续申请，直到授予或被永久拒绝
     */
    public XXPermissions constantRequest() {
        mConstant = true;
        return this;
    }

    /**
     * With no permissions added, this reports all granted with an empty list, and permissions not
     * declared in the manifest go unchecked; the library throws an exception in both cases.
     */
    public void request(OnPermission callback) {
        String[] permissions = mPermissions.toArray(new String[0]);
        if (getDenied(mActivity, permissions).isEmpty()) {
            callback.hasPermission(new ArrayList<>(mPermissions), true);
            return;
        }
        PermissionFragment.request(mActivity, permissions, mConstant, callback);
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    /**
     * 跳转到应用的权限设置页面
     */
    public static void gotoPermissionSettings(Context context, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static List<String> getDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
