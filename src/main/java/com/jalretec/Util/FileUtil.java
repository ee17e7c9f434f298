/*
 * Builds paths under the external storage root and creates the app's folders on demand, copies
 * assets into files, saves bitmaps as JPEG, and reads assets or streams into strings.
 * getBaseStoragePath, getUserImgUrl and getUploadUrl call mkdirs on every call before returning.
 * mkdirs returns false both when the folder already exists and when creation fails, so the
 * "already exists" log covers both cases. getUserImgUrl writes its generated path into the shared
 * static tempUrl, which getTempUrl returns until the next getUserImgUrl call replaces it.
 */
package com.jalretec.Util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class FileUtil {

    /**
     * Set only by getUserImgUrl, and null until that method has run once.
     */
    private static String tempUrl;

    public static String getTempUrl() {
        return tempUrl;
    }

    /**
     * The context argument is not read. When external storage is not mounted this shows a toast
     * and returns null, so callers must handle null.
     */
    public static String getRootFilePath(Context context){
        if (hasSDCard()) {
            // The result of mkdirs is ignored, so a folder that already exists is fine.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "MRH_APP");
            file.mkdirs();
            return file.getAbsolutePath();
        } else {
            Util.showToastLong( "此手机未安装SD卡!");
            return null;
        }
    }

    private static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    /**
     * Any existing file at newPath is deleted first, then the asset bytes are copied in 1024-byte
     * chunks. try-with-resources closes both streams even when the copy throws, and IOException is
     * passed on to the caller.
     */
    public static void copyAssetsFileToSDCard(Context mContext, String oldPath, String newPath) throws IOException {
        File file = new File(newPath);
        if(file.exists()){
            Log.e("TAG","文件存在");
            Log.e("TAG","文件是否删除:"+file.delete());
        }
        try (FileOutputStream fos = new FileOutputStream(newPath);// 指定路径
             InputStream is = mContext.getAssets().open(oldPath)) {// 指定资源
            byte[] buffer = new byte[1024];
            int length;
            while((length = is.read(buffer))!= -1){
                fos.write(buffer,0,length);// 将assets文件写入SD中
            }
            fos.flush();
        }
    }

    /**
     * mkdirs returns true only when it created the folder during this call, so false means either
     * it already existed or it could not be made.
     */
    private static boolean getBaseStorageDir(){
        String path = Environment.getExternalStorageDirectory().getPath()+File.separator+"Jalretec";
        Log.e("TAG","文件地址:"+path);
       return new File(path).mkdirs();
    }

    public static String getBaseStoragePath(){
        String path = Environment.getExternalStorageDirectory().getPath()+File.separator+"Jalretec";
        if(getBaseStorageDir()){
            Log.e("TAG","创建文件成功");
        }else{
            Log.e("TAG","文件夹已存在");
        }
        return path;
    }

    public static String getApkPath(){
        // The file name is fixed, so each new APK download is written to the same path.
        return getBaseStoragePath() + File.separator +"ysk_buyer.apk";
    }

    public static String getUserImgUrl(){
        String path = Environment.getExternalStorageDirectory().getPath()+File.separator+"Jalretec";
        if(getBaseStorageDir()){
            Log.e("TAG","创建文件成功");
        }else{
            Log.e("TAG","文件夹已存在");
        }
        // The name embeds the current time formatted by TimeUtils, so calls at different times get
        // different files. The path is kept in tempUrl so it can be read back later with
        // getTempUrl.
        tempUrl = path+File.separator+"user"+ TimeUtils.date2String(new Date())+".jpg";
        return tempUrl;
    }

    public static String getUploadUserImgUrl(){
        // The name is fixed, so each saved upload image replaces the previous one.
        return getUploadUrl() + File.separator +"user_img.jpg";
    }

    /**
     * replace drops every ".png" or ".jpg" in the name, not only the ending. For example "a.png"
     * becomes ".../Jalretec/Upload/a.jpg", and any other name just gets ".jpg" appended.
     */
    public static String getImagesUrl(String url){
        if (url.endsWith(".png")){
            url = url.replace(".png","");
        }
        if (url.endsWith(".jpg")){
            url = url.replace(".jpg","");
        }
        Log.e("FileUtil","url:"+url);
        return getUploadUrl() + File.separator +url+".jpg";
    }

    public static String getUploadUrl(){
        // The Upload folder sits under Jalretec, and mkdirs creates both levels when they are
        // missing.
        String path = Environment.getExternalStorageDirectory().getPath()+File.separator+"Jalretec"+File.separator+"Upload";
        if(getUploadImgDir()){
            Log.e("TAG","创建文件成功");
        }else{
            Log.e("TAG","文件夹已存在");
        }
        return path;
    }

    public static boolean getUploadImgDir(){
        String path = Environment.getExternalStorageDirectory().getPath()+File.separator+"Jalretec"+File.separator+"Upload";
        Log.e("TAG","文件地址:"+path);
        return new File(path).mkdirs();
    }

    /**
     * Any existing file is deleted, then the bitmap is written as JPEG at quality 90. The file is
     * returned even when compress reports false, and null is returned only when an exception is
     * thrown, for example when the stream cannot be opened.
     */
    public  static  File saveBitmap(Bitmap bitmap, File file) {
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (isSuccess) {
                out.flush();
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取asset内的Json
     */
    public static String getAssetJson(String FileName, Context context){
        StringBuilder stringBuilder=new StringBuilder();
        AssetManager assetManager=context.getAssets();
        try (BufferedReader bf=new BufferedReader(new InputStreamReader(
                assetManager.open(FileName),"UTF-8"))) {
            String line;
            while ((line=bf.readLine())!=null){
                // Lines are appended without separators, so newlines are dropped. That only
                // matters if a newline sits inside a JSON string. On IOException the text read so
                // far is returned, or "" if the asset could not be opened.
                stringBuilder.append(line);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * The external cache is used when storage is mounted or not removable and the external cache
     * dir is available, otherwise the internal cache. The returned directory is not created.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
                && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // Only the File object is built; the directory is not created here.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Reads until end of stream without closing it, so the caller still owns the stream. Bytes are
     * decoded with the platform default charset.
     */
    public static String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;

        while ((len = is.read(buf)) != -1){
            bos.write(buf, 0, len);
        }

        return bos.toString();

    }
}
