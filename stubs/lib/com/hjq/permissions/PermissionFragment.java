// Replacement of the XXPermissions library (com.hjq.permissions): the headless fragment that makes
// one platform permission request and hands the result to the OnPermission.
package com.hjq.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x3A;

    private String[] mPermissions;
    private boolean mConstant;
    private OnPermission mCallback;

    static void request(FragmentActivity activity, String[] permissions, boolean constant, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mConstant = constant;
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // 重建后没有回调可交付
            remove();
            return;
        }
        requestPermissions(mPermissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = XXPermissions.getDenied(requireContext(), mPermissions);
        List<String> granted = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!denied.contains(permission)) {
                granted.add(permission);
            }
        }
        if (denied.isEmpty()) {
            mCallback.hasPermission(granted, true);
            remove();
            return;
        }
        // 永久拒绝：系统不再弹出申请框
        boolean quick = false;
        for (String permission : denied) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                quick = true;
            }
        }
        if (mConstant && !quick) {
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        if (!granted.isEmpty()) {
            mCallback.hasPermission(granted, false);
        }
        mCallback.noPermission(denied, quick);
        remove();
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
