/*
 * Static helpers for an Android app: input checks that report failures as toasts, string and
 * number formatting, JSON conversion with Gson, image-URL parsing, countdown text, and status-code
 * labels. The static `instance` context set by `init` is shared by the toast helpers, `dp2Px` and,
 * through them, the input checks, so `init` must run before any of them. The payment path starts
 * at `weixinPay`. It gathers the order fields into a sorted map, derives the signing key with
 * `getWxAppSecret`, signs the map through `createSign`, `MD5Encode` and the hex helpers, and then
 * hands the request to `IWXAPI`.
 */
package com.jalretec.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.Order.WxPayOrderBean;
import com.jalretec.Module.R;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Util {

    /**
     * Application-wide context used by every toast and by `dp2Px`. It stays null until `init` is
     * called.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context instance;

    public static void init(Context context) {
        // Keeps whatever context is passed in. Later calls replace the earlier one.
        instance = context;
    }

    public static HashMap<String, Object> getParams() {
        // Each call returns a new empty map, so callers never share request parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        return hashMap;
    }

    /**
     * Shows a popup message at the bottom of the screen
     */
    public static void showToastLong(String msg) {
        // Uses the static `instance`, so it only works after `init`.
        Toast.makeText(instance, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a Snackbar message for the given view
     */
    public static void showToastSnack(View view, String msg) {
        // The Snackbar is attached to the given view rather than to the static context, so it
        // works without `init`.
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }


    //判断密码规则是否符合
    private static boolean passInputMatcher(String input) {
        // Both lookaheads must hold: at least one digit and at least one character from the class
        // [A-z]. The whole input must be 6 to 20 characters from [0-9A-z]. For example, "abc123"
        // matches, while "abcdef" (no digit) and "ab1" (too short) do not.
        String pattern = "(?=.*\\d)(?=.*[A-z])^[0-9A-z]{6,20}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(input);
        return m.matches();
    }
    public static int dp2Px(int dpValue) {

        // `applyDimension` returns a float that the cast truncates. For example, 10 dp at a
        // density of 2.0 gives 20 px. Throws if `init` was never called, because `instance` is
        // dereferenced.
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,instance.getResources().getDisplayMetrics());

        return px;

    }
    /**
     * 校验密码输入
     */
    public static boolean checkNewPassInput(String pass, String passAgin) {

        // Checks run in this order: emptiness, then equality, then the pattern. The first failure
        // shows its toast and returns false, so the user sees only one message.
        if (TextUtils.isEmpty(pass)) {
            showToastLong("新密码不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(passAgin)) {
            showToastLong("新密码不能为空!");
            return false;
        }

        if (!pass.equals(passAgin)) {
            showToastLong("两次输入密码不相同,请重新输入!");
            return false;
        }
        // Both strings are already known to be equal here, so checking `passAgin` gives the same
        // result as checking `pass`.
        if (!passInputMatcher(pass) || !passInputMatcher(passAgin)) {
            showToastLong("密码必须是6-20位数字+字母组合");
            return false;
        }
        return true;

    }


    /**
     * 校验参数输入
     */
    public static boolean checkLoginInputText(String str, int flag) {

        //检验非空
        if (TextUtils.isEmpty(str)) {
            // An empty string whose flag is not listed here gets no message in this chain. It
            // falls through to the format checks and can end up returning true.
            if (flag == Constant.INPUT_ACCOUNT) {
                showToastLong("用户名或手机号码不能为空!");
                return false;
            } else if (flag == Constant.INPUT_PASS) {
                showToastLong("密码不能为空!");
                return false;
            } else if (flag == Constant.INPUT_VCODE) {
                showToastLong("验证码不能为空!");
                return false;
            } else if (flag == Constant.INPUT_PHONENUM) {
                showToastLong("手机号码不能为空!");
                return false;
            } else if (flag == Constant.INPUT_RECEIVER) {
                showToastLong("收货人不能为空!");
                return false;
            } else if (flag == Constant.INPUT_DETAIL_ADDRESS) {
                showToastLong("详细地址不能为空!");
                return false;
            } else if (flag == Constant.INPUT_NICKNAME) {
                showToastLong("昵称不能为空!");
                return false;
            } else if (flag == Constant.INPUT_OLD_PASS) {
                showToastLong("旧密码不能为空!");
                return false;
            }
        }

        // Format rules apply only to non-empty input. The account flag has no format rule and
        // passes any non-empty text.
        if (flag == Constant.INPUT_ACCOUNT) {
            //用户名或者手机号
        } else if (flag == Constant.INPUT_PASS) {
            //密码
            if (passInputMatcher(str) == false) {
                showToastLong("密码必须是6-20位数字+字母组合");
                return false;
            }

        } else if (flag == Constant.INPUT_OLD_PASS) {
            //旧密码
            if (passInputMatcher(str) == false) {
                showToastLong("密码必须是6-20位数字+字母组合");
                return false;
            }
        } else if (flag == Constant.INPUT_VCODE) {
            //验证码
            if (str.length() != 6) {
                showToastLong("请输入正确的验证码!");
                return false;
            }
        } else if (flag == Constant.INPUT_PHONENUM) {
            //手机号
            if (RegexUtils.isMobileExact(str) == false) {
                showToastLong("请输入正确的手机号!");
                return false;
            }

        } else if (flag == Constant.INPUT_NICKNAME) { //昵称
            // A nickname longer than 8 characters is rejected. Exactly 8 is accepted.
            if (str.length() > 8) {
                showToastLong("不能超过8个字符");
                return false;
            }
        } else if (flag == Constant.INPUT_RECEIVER) {
            if (str.length() > 10) {
                showToastLong("收货人不能超过10个字符");
                return false;
            }
        }

        return true;


    }


    /**
     * 图片信息
     */
    public static void choosePic(Activity activity, int requestCode) {
        // The picked image is delivered to the activity's `onActivityResult` under `requestCode`.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isEmptyStr(String str) {
        if (str == null)
            return true;

        // Treats null, whitespace-only text and the literal word "null" in any case as empty. For
        // example, " NULL " returns true.
        String newStr = str.trim();

        if (newStr.equals("") || newStr.equalsIgnoreCase("null")) {
            return true;
        }

        return false;
    }

    /**
     * 初级浮点类型格式化
     *
     * @param decimalFormat 样式
     * @param source        数量
     */
    public static String formatNumber(DecimalFormat decimalFormat, double source) {
        // All rounding and pattern rules come from the supplied `DecimalFormat`.
        return decimalFormat.format(source);

    }

    public static String mapToString(Map<String, Object> m) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        for (
                Map.Entry<String, Object> entry : m.entrySet()) {
            // Writes back into the caller's map: each null value is replaced by a plain Object,
            // which Gson writes as {}. For example, {a=null} becomes {"a":{}}.
            if (isObjectEmpty(entry.getValue())) {
                entry.setValue(new Object());
            }
        }
        String string = gson.toJson(m);
        return string;

    }

    public static boolean isObjectEmpty(Object ss) {
        return ss == null;
    }

    public static Map<String, Object> stringToMap(String jsonStr) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        // The `TypeToken` keeps the generic `Map<String, Object>` type for Gson. Nested values
        // come back as Gson's default types for `Object`, such as Double for numbers.
        Map<String, Object> m = gson.fromJson(jsonStr, new TypeToken<Map<String, Object>>() {
        }.getType());
        return m;
    }

    // 通过Intent打开 Activity动画
    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Must follow `startActivity` so that the slide animation applies to this transition.
        activity.overridePendingTransition(
                R.anim.push_left_in,
                R.anim.push_no);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Callers must use the returned wrapper, because the tint is set on it and not on the
        // drawable passed in.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


    // 去除重复数据的元素
    public static List<String> removeDuplicate(List<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            // Walks backwards from the end so that removing index j never shifts an element not
            // yet compared. The first occurrence is kept. For example, [a,b,a,c,b] becomes
            // [a,b,c]. The caller's list is changed in place.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 获取APP版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any failure to read package info yields 9999 instead of an exception.
            return 9999;
        }
    }

    /**
     * 签名，详见签名生成算法
     */
    public static String createSign(SortedMap<Object, Object> packageParams, String API_KEY) {
        StringBuffer sb = new StringBuffer();
        // The `SortedMap` makes keys come out in ascending order, so the same parameters always
        // give the same string. Null or empty values and the keys "sign" and "key" are skipped.
        // For example, {appid=A, noncestr=N} with key K gives "appid=A&noncestr=N&key=K".
        Set es = packageParams.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        System.out.println("sbstring" + sb.toString());
        sb.append("key=" + API_KEY);
        // The lowercase hex digest is upper-cased here, so the sign is 32 uppercase hex
        // characters.
        String sign = MD5Encode(sb.toString()).toUpperCase();
        return sign;

    }

    /**
     * 加密(将字符串拼接好后以UTF-8格式传入)
     */
    private static String MD5Encode(String origin) {
        String resultString = null;
        try {
            // Set before hashing, so if the digest or UTF-8 encoding throws, the unhashed input is
            // returned.
            resultString = origin;
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = byteArrayToHexString(md.digest(resultString.getBytes("UTF-8")));
        } catch (Exception ignored) {
        }

        return resultString;
    }

    private static String byteArrayToHexString(byte[] b) {
        StringBuilder resultSb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negatives are shifted into 0..255 first. For example, -1
        // becomes 255, which splits into 15 and 15 and gives "ff".
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }


    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 微信支付
     */
    public static void weixinPay(WxPayOrderBean.DataBean data, Context context) {
        // The API is created from the application context and the app id resource. The order data
        // only fills the request fields.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(BaseApplication.AppContext, context.getResources().getString(R.string.wx_id));

        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        // The numeric timestamp becomes a string, because both the request field and the signed
        // map hold text.
        request.timeStamp = data.getTimestamp() + "";

        // The map keys are the lowercase names that get signed, and the `TreeMap` orders them:
        // appid, noncestr, package, partnerid, prepayid, timestamp.
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("appid", request.appId);
        parameters.put("partnerid", request.partnerId);
        parameters.put("prepayid", request.prepayId);
        parameters.put("package", request.packageValue);
        parameters.put("noncestr", request.nonceStr);
        parameters.put("timestamp", request.timeStamp);


        // The signing key comes from "wx_secret" in the config JSON, falling back to the `wx_key`
        // resource when that field or the whole config is missing. Either way it is passed through
        // `getWxAppSecret` before signing.
        JSONObject jsonObject = JsonUtil.getConfigJson();
        if (jsonObject == null) {
            request.sign = createSign(parameters, getWxAppSecret(context.getResources().getString(R.string.wx_key)));
        } else {
            request.sign = createSign(parameters, getWxAppSecret(jsonObject.optString("wx_secret",context.getResources().getString(R.string.wx_key))));

        }

        // The sign must be set before sending, because the request carries it as built.
        iwxapi.sendReq(request);

    }
    // 交换字符串中间两个字符的位置
    public static String getWxPayKey(String key){
        // Swaps the characters at `middle - 1` and `middle`. For example, "abcd" has middle 2 and
        // becomes "acbd". Strings shorter than 2 characters throw, because the substring bounds go
        // negative.
        int middle = key.length() / 2;
        String newkey = key.substring(0, middle - 1) + key.charAt(middle) + key.charAt(middle - 1) + key.substring(middle + 1, key.length());
        return newkey;
    }

    public static Set<String> getIntersection(List<List<String>> list){
        Set set = new HashSet();
        int i = 0;
        int listSize = list.size();
        int z = i+1;
        // With two or more lists, the first list is narrowed in place by `retainAll` against each
        // later list. The set is filled only after the last list has been applied, when i equals
        // size - 2. For example, [a,b,c], [b,c] and [c,d] give {c}. With zero or one list, the set
        // is just the union of what is there.
        if(listSize>1) {
            while (true) {
                if(i>=listSize){
                    break;
                }
                if (z < listSize) {
                    List tempList  = list.get(0);
                    tempList.retainAll(list.get(z));
                    if(i==listSize-2){
                        set.addAll(list.get(0));
                    }

                }
                i++;
                z = i + 1;
            }
        }else{
            for(List tempList : list){
                set.addAll(tempList);
            }
        }
        return set;

    }
    /**
     * 生成指定范围内的n个不重复的随机数
     */
    public static int[] randomCommon(int min, int max, int n){
        int len = max-min+1;
        int[] result = new int[n];
        List list = new ArrayList();
        // Returns null when more distinct values are asked for than the range [min, max] holds.
        if(n > len){
            return null;
        }
        for (int i = min; i <= max; i++){
            list.add(i);
        }
        int index = 0;
        for (int i = 0; i < n; i++) {
            // Index comes from `getRandom`, which includes both ends. Removing by position
            // (`remove(int)`) takes the drawn value out of the pool, so no value repeats. For
            // example, min 1, max 3, n 2 returns two different numbers from {1,2,3}.
            index = getRandom(0, list.size() - 1);
            result[i] = (int) list.get(index);
            list.remove(index);
        }
        return result;
    }

    /**
     * 生成随机数
     */
    private static int getRandom(int min, int max) {
        Random rn = new Random();
        // Range includes both ends: min 0 and max 2 gives `nextInt(3)`, so the result is 0, 1 or
        // 2.
        int intervalNumber = max - min + 1;
        return rn.nextInt(intervalNumber) + min;
    }
    private static boolean isNumeric(String str){
        // "*" also matches the empty string, so callers check for emptiness separately.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if( !matcher.matches()){
            return false;
        }
        return true;
    }
    /**
     * 根据url得到图片高度
     */
    public static int getImageHeight(String url) {
        // Takes everything after the last '='. For example, "...&width=300&height=200" gives 200.
        // Non-digit text gives 0, and a digit string beyond int range makes `Integer.valueOf`
        // throw.
        int index = url.lastIndexOf("=");
        if (index > 0) {
            String imageHeight = url.substring(index, url.length()).replace("=", "");
            if (!TextUtils.isEmpty(imageHeight) && isNumeric(imageHeight)) {
                return Integer.valueOf(imageHeight);
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 根据url得到图片宽度
     */
    public static int getImageWidth(String url) {
        String[] values = url.split("&");
        if (values.length >= 2) {
            // Uses the second-to-last '&' segment with "width=" removed. For example,
            // "x?a=1&width=300&height=200" splits into three parts, and "width=300" yields 300.
            String imageWidth = values[values.length - 2].replace("width=", "");
            if (!TextUtils.isEmpty(imageWidth) && isNumeric(imageWidth)) {
                return Integer.valueOf(imageWidth);
            } else {
                return 0;
            }
        }
        return 0;
    }

    /*
        字符串长度超过maxOffset时，保留前maxOffset个字符，并添加...
     */
    public static String getString(String content,int maxOffset){
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Keeps the first `maxOffset` characters and adds "...". For example, "abcdef" with 4
        // gives "abcd...". Null or empty input gives "".
        if (content.length()>maxOffset) {
            return content.substring(0,maxOffset)+"...";
        }else{
            return content;
        }

    }
    public static String getStringTwo(String content,int maxOffset){
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Same as `getString` but adds two dots. For example, "abcdef" with 4 gives "abcd..".
        if (content.length()>maxOffset) {
            return content.substring(0,maxOffset)+"..";
        }else{
            return content;
        }

    }
    /*
        字符串长度超过maxOffset时，保留前maxOffset个字符
     */
    public static String getStringSub(String content, int maxOffset){
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Plain cut with no marker. For example, "abcdef" with 4 gives "abcd".
        if (content.length()>maxOffset) {
            return content.substring(0,maxOffset);
        }else{
            return content;
        }

    }

    /**
     * 获取剩余时间
     */
    @SuppressLint("DefaultLocale")
    public static String getTimeleft(long time){
        if (time>0) {
            // Input is milliseconds. For example, 90061000 ms is 90061 s: 1 day, 1 hour (3661 s
            // remain), 1 minute, so the text is "01天01小时01分". Under a day, 3660000 ms gives
            // "01小时01分". Zero or negative input gives "".
            time= time/1000;
            String timeleft ;
            long diffDays = time / (24 * 60 * 60);
            long diffHours = time % (24 * 60 * 60) / (60 * 60);
            long diffMinute = 0;
            long diffSecond = 0;
            diffMinute = time % (24 * 60 * 60) % (60 * 60) / 60;
            diffSecond = time - diffHours * 60 * 60 - diffMinute * 60;
            String[] timeStrings;
            String[] clockTimeStings = new String[3];
            clockTimeStings[0] = String.format("%02d", diffHours);

            clockTimeStings[1] = String.format("%02d", diffMinute);
            clockTimeStings[2] = String.format("%02d", diffSecond);
            if (time >= 24 * 60 * 60) {

                timeStrings = new String[4];
                timeStrings[0]=String.format("%02d", diffDays);
                timeStrings[1]=String.format("%02d", diffHours);
                timeStrings[2]=String.format("%02d", diffMinute);
                timeStrings[3]=String.format("%02d", diffSecond);

            }else{
                timeStrings = new String[3];

                timeStrings[0]=String.format("%02d", diffHours);
                timeStrings[1]=String.format("%02d", diffMinute);
                timeStrings[2]=String.format("%02d", diffSecond);
            }
            if (timeStrings.length==3) {
                timeleft = timeStrings[0]+"小时"+timeStrings[1]+"分";
            }else{
                timeleft = timeStrings[0]+"天"+timeStrings[1]+"小时"+timeStrings[2]+"分";

            }
            return timeleft;
        }else{
            return "";
        }

    }

    /**
     * 获取当前月日
     */
    public static String getBeginEndTime(String currentTime) throws ParseException {
        if (TextUtils.isEmpty(currentTime)) {
            return "";
        }
        // The input must match "yyyy-MM-dd hh:mm:ss", otherwise `ParseException` reaches the
        // caller. Only month and day are kept, as "MM/dd".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        long time = sdf.parse(currentTime).getTime();
        Date date1 = new Date(time);
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd");
        return sdf2.format(date1);

    }

    /**
     * 判断是否是一天以后，如果为一天以后返回true,没有返回false
     */
    public static boolean isAfterOneDay(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long oldDate ;
        boolean flag =false;
        // With nothing stored, today's date is saved and true is returned.
        if (TextUtils.isEmpty(SettingUtil.getInstance().getDate())) {
           //第一次
             oldDate = -1;
             Date nDate = new Date();
            String nStamp = sdf.format(nDate);
            SettingUtil.getInstance().setDate(nStamp);
            Log.e("TAG", "今天是"+nStamp);
            flag = true;
        }else{
            //不是第一次
            oldDate = Long.parseLong(SettingUtil.getInstance().getDate());
            Date nDate = new Date();
            // Stored and current dates are compared as yyyyMMdd numbers, which grow with each
            // later calendar day, so any later day gives a difference of 1 or more. Today's date
            // is saved on every call, so a second call on the same day returns false.
            long newDate = Long.parseLong(sdf.format(nDate));
            Log.e("TAG", "上个时间:"+oldDate+"  现在时间:"+newDate);
            String nStamp = sdf.format(nDate);
            SettingUtil.getInstance().setDate(nStamp);
            if (newDate-oldDate<1) {
                flag = false;
            }else{
                flag = true;
            }
        }
        return flag;
    }
    // 反转字符串后交换中间两个字符
    private static String getWxAppSecret(String key){
        if (!TextUtils.isEmpty(key)){
            // Reverses the string and then swaps its two middle characters. For example, "abcd"
            // reverses to "dcba", and swapping indices 1 and 2 gives "dbca". Empty or null gives
            // "". A single character throws, because index -1 is read.
            String temp = new StringBuilder(key).reverse().toString();
            char[] keytmp = temp.toCharArray();
            char toptag = temp.charAt(temp.length()/2-1);
            char lowToptag = temp.charAt(temp.length()/2);
            keytmp[temp.length()/2-1] = lowToptag;
            keytmp[temp.length()/2] = toptag;

            return String.valueOf(keytmp);
        }

        return "";
    }
    public static void setTextSpanColor(String content, List<HashMap<String,Object>>list, TextView textView){
        try {
            SpannableStringBuilder style=new SpannableStringBuilder(content);
            // Each map needs Integer values under "color", "from" and "to". A missing key, wrong
            // type or out-of-range span throws, and the catch then shows the plain content without
            // colors.
            for(HashMap tempHashMap : list){
                style.setSpan(new ForegroundColorSpan((Integer) tempHashMap.get("color")),(Integer)tempHashMap.get("from"),(Integer)tempHashMap.get("to"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(content);
        }


    }
    public static String getAfterSaleBtnStatus(int status){
        // 0 and 1 give button labels. Any other code gives "", which callers can use to hide the
        // button.
        switch (status){
            case 0:
                return "取消售后";
            case 1:
                return "处理结果";
            default:
                return "";

        }

    }
    public static String getAfterSaleStatus(int status){
        // Maps after-sale codes 0 to 4 to status text. Unknown codes give "".
        switch (status){
            case 0:
                return "待处理";
            case 1:
                return "已处理";
            case 2:
                return "已完成";
            case 3:
                return "已取消";
            case 4:
                return "待卖家收货";
            default:
                return "";

        }

    }
    public static String getRanceDistance(int type){

        String distance="";
        // Codes 0 to 3 map to distance bands, each text starting with a space. Any other code
        // leaves "".
        switch (type){
            case 0:
                distance=" 距离人群距离3公里以内";
                break;
            case 1:
                distance=" 距离人群距离3-5公里";
                break;
            case 2:
                distance=" 距离人群距离5-7公里";
                break;
            case 3:
                distance=" 距离人群距离7公里以外";
            default:
                break;
        }

        return distance;
    }
    public static String getRedPacketType(int type){

        // Codes 0 to 2 name the red packet kind. Anything else gives "".
        if(type==0){
            return "普通红包";
        }else if(type==1){
            return "新人专享";
        }else if(type==2){
            return "邀请红包";
        }else {
            return "";
        }
    }

}
