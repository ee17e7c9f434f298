/*
 * Static helpers that check an Android runtime permission and then either act at once or first ask
 * for it through the utilcode PermissionUtils builder. Calling a number needs CALL_PHONE and
 * launching the camera needs CAMERA; when the permission is missing, the action runs from the
 * grant callback instead. The storage helper only triggers the WRITE_EXTERNAL_STORAGE request.
 * Requests are asynchronous, so each method returns before the user decides.
 */
package com.jalretec.Util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * annotation:utilcode工具类
 * 【拨打电话】【获取SD卡读写权限】【相机】
 */
public class PermissionUtil {

    /**
     * 【拨打电话】
     */
    @SuppressLint("MissingPermission")
    public static void callPhone(final String phoneNum) {
        // When the permission is already held, the call starts right away; otherwise it starts
        // only from onGranted, and a denial leaves nothing done.
        boolean isGranted = PermissionUtils.isGranted(Manifest.permission.CALL_PHONE);
        if (isGranted) {
            PhoneUtils.call(phoneNum);
        } else {
            PermissionUtils
                    .permission(Manifest.permission.CALL_PHONE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            PhoneUtils.call(phoneNum);
                        }

                        @Override
                        public void onDenied() {

                        }
                    })
                    .request();
        }
    }

    /**
     * 【获取SD卡读写权限】
     */
    @SuppressLint("MissingPermission")
    public static void hasSDCard() {
        boolean isGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Nothing is requested when the permission is already granted, so repeat calls do no work.
        if (!isGranted) {
            PermissionUtils
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {

                        }
                    })
                    .request();
        }
    }

    /**
     * 【相机】
     */
    @SuppressLint("MissingPermission")
    public static void requestCameraCapture(final Activity act, final File tempfile, final int flag) {
        // tempfile is where the camera app writes the full-size photo, and flag is the request
        // code that comes back to act's onActivityResult.
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        boolean isGranted = PermissionUtils.isGranted(permissions);
        if (!isGranted) {
            PermissionUtils
                    .permission(permissions)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // The capture is launched only when external storage is mounted;
                            // otherwise nothing starts and act receives no result.
                            if (SDCardUtils.isSDCardEnable()) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.FileProvider4UtilCode.getUriForFile(act, "com.jalretec.Module.utilcode.provider", tempfile));
                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempfile));
                                }
                                act.startActivityForResult(intent, flag);
                            }
                        }

                        @Override
                        public void onDenied() {

                        }
                    })
                    .request();
        } else {
            // Same launch as in onGranted, taken directly when CAMERA is already held.
            if (SDCardUtils.isSDCardEnable()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.FileProvider4UtilCode.getUriForFile(act, "com.jalretec.Module.utilcode.provider", tempfile));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempfile));
                }
                act.startActivityForResult(intent, flag);
            }
        }
    }
}
