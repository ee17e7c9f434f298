/*
 * Shows the user's profile screen and routes each row to an edit. Nickname, sex and delivery
 * address open other screens, and onResume reloads the stored texts when the user comes back. The
 * birthday is edited in place through a date picker and saved by changeBirthday. For the avatar, a
 * bottom sheet offers the camera, whose result arrives in onActivityResult, or an album picker.
 * Both paths decode the image, save it to the upload path and call upLoadImg. upLoadImg stores the
 * returned id in imgId, and upLoadImageId then sends that id and stores the resulting URL.
 */
package com.jalretec.Module.Mine.Setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.jalretec.Api.NormalApi;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.City.ReceivingAct;
import com.jalretec.Module.R;
import com.jalretec.RetrofitFactory;
import com.jalretec.RxBus;
import com.jalretec.Util.BitmapUtils;
import com.jalretec.Util.Constant;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.FileUtil;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.PermissionUtil;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.Util;
import com.jalretec.WyServer.business.uinfo.UserInfoHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerInfoAct extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CustomerInfoAct";

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.rl_touxiang)
    RelativeLayout rlTouxiang;
    @BindView(R.id.rl_nicheng)
    RelativeLayout rlNicheng;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_shouhuo)
    RelativeLayout rlShouhuo;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.txt_birth)
    TextView txtBirth;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView loading;

    /**
     * Camera output path, read once when the activity is constructed; the capture request writes
     * to this file and onActivityResult decodes the same file, so both must use this field.
     */
    private String userPicUrl = FileUtil.getUserImgUrl();

    private Button btnPic;
    private Button btnChoose;
    private Button btnCancel;
    /**
     * Set by showDialog each time the avatar row is tapped and dismissed by onClick after any of
     * the sheet's buttons.
     */
    BottomSheetDialog dialog;
    /**
     * Image id returned by the upload call, written in upLoadImg's response callback and read by
     * upLoadImageId.
     */
    private String imgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("个人信息");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back to the front, so values changed on the nickname or
        // sex screens appear here; empty stored values keep the layout's text.
        super.onResume();
        if (!TextUtils.isEmpty(SettingUtil.getInstance().getNickName()))
            txtNickname.setText(SettingUtil.getInstance().getNickName());
        if (!TextUtils.isEmpty(SettingUtil.getInstance().getSex()))
            txtSex.setText(SettingUtil.getInstance().getSex());
        if (!TextUtils.isEmpty(SettingUtil.getInstance().getBirthDay()))
            txtBirth.setText(SettingUtil.getInstance().getBirthDay());

    }

    @Override
    protected void initView() {
        // The placeholder is set first, so the view shows it when no avatar URL is stored or while
        // the image is still loading.
        imgUser.setImageResource(R.mipmap.user_img);
        //显示用户图像
        if (!TextUtils.isEmpty(SettingUtil.getInstance().getImgUser()))
            ImageLoader.loadCenterCropActivity(this, SettingUtil.getInstance().getImgUser(), imgUser, R.mipmap.user_img);
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.txt_back, R.id.rl_touxiang, R.id.rl_nicheng, R.id.rl_sex, R.id.rl_birth, R.id.rl_shouhuo})
    public void onViewClicked(View view) {
        // Every clickable row arrives here through the binding, and the view id picks the action.
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.rl_touxiang:
                //头像更改
                showDialog();
                break;
            case R.id.rl_nicheng:
                //昵称更改
                ActivityUtils.startActivity(ChangeNickname.class);
                break;
            case R.id.rl_sex:
                //修改性别
                ActivityUtils.startActivity(ChangeSexAct.class);
                break;
            case R.id.rl_birth:
                //修改生日
                DialogUtil.onYearMonthDayPicker(this, (year, month, day) -> {
                    txtBirth.setText(year + "-" + month + "-" + day);
                    changeBirthday();
                });
                break;

            case R.id.rl_shouhuo:
                //收货地址
                ActivityUtils.startActivity(ReceivingAct.class);
                break;
        }
    }

    private void showDialog() {
        // A new sheet is built on every call and stored in dialog, replacing the earlier one, so
        // onClick dismisses the latest sheet.
        dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.dialog_choose_pic, null);
        dialog.setContentView(view);
        btnPic = view.findViewById(R.id.btn_take_pic);
        btnChoose = view.findViewById(R.id.btn_choose_pic);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnPic.setOnClickListener(this);
        btnChoose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case of its own; like the other two buttons, it reaches the dismiss below.
        switch (v.getId()) {
            case R.id.btn_take_pic://拍摄
                // The request code must match the case in onActivityResult.
                PermissionUtil.requestCameraCapture(this, new File(userPicUrl), Constant.USER_IMG_CAMERA_CAPTURE);
                break;
            case R.id.btn_choose_pic:
                chooseImg();
                break;
        }
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK shows this toast and returns before the request code is
        // checked.
        if (resultCode != Activity.RESULT_OK) {
            Util.showToastLong("未能成功拍照");
            return;
        }
        switch (requestCode) {
            case Constant.USER_IMG_CAMERA_CAPTURE:
                // The camera wrote its image to userPicUrl; it is decoded here and saved to the
                // upload path, and that saved file is what gets sent.
                Bitmap photoBitmap = BitmapUtils.getBitmapFromMedia(this, new File(userPicUrl));
                FileUtil.saveBitmap(photoBitmap, new File(FileUtil.getUploadUserImgUrl()));
                upLoadImg(FileUtil.getUploadUserImgUrl());
                break;
        }
    }

    private void chooseImg() {
        // singleChoice limits the result to one file, which is why onResult reads only index 0;
        // camera(false) leaves capture to the sheet's separate camera button.
        Album.image(this) // 选择图片。
                .singleChoice()
                .camera(false)

                .columnCount(2)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择照片")
                                .build()
                )
                .onResult(fileList -> {
                    Bitmap bitmap = BitmapUtils.getBitmapFromMedia(this, new File(fileList.get(0).getPath()));
                    FileUtil.saveBitmap(bitmap, new File(FileUtil.getUploadUserImgUrl()));
                    upLoadImg(FileUtil.getUploadUserImgUrl());
                })
                .onCancel(result -> Util.showToastLong("已取消"))
                .start();
    }

    //上传头像
    private void upLoadImg(String path) {
        // Upload takes two steps: the file is sent for an image id, then upLoadImageId sets that
        // id on the user. The spinner is hidden when either step ends, whether it succeeds or
        // fails.
        loading.show();
        File file = new File(path);
        // The whole file goes in as one form part named image with the file name avatar.jpg, and
        // only the list of parts is passed to uploadUserImg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //生成一个MultipartBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //ユーザーが選択した画像を登録する
        builder.addFormDataPart("image", "avatar.jpg", requestBody);
        List<MultipartBody.Part> multipartBody = builder.build().parts();
        // enqueue runs the call asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread, so hiding the spinner and showing toasts here happen on the UI
        // thread.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .uploadUserImg(multipartBody)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        imgId = JsonUtil.getJsonImgId(response.body());
                        // Any id other than the string fail starts the second request, which then
                        // takes over hiding the spinner; fail ends the upload here with a toast.
                        if (!imgId.equals("fail"))
                            upLoadImageId();
                        else {
                            loading.hide();
                            Util.showToastLong("上传头像失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        loading.hide();
                        ExceptionUtil.getExceptionInfo(t);
                    }
                });
    }

    //更改头像
    @SuppressLint("CheckResult")
    private void upLoadImageId() {
        // Sends the imgId from the upload step under avatar, on top of the common parameter map.
        HashMap<String, Object> map = Util.getParams();
        map.put("avatar", imgId);
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersPath(JsonUtil.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The spinner is hidden before the error check, so an error reply also clears
                    // it.
                    loading.hide();
                    if (JsonUtil.errorString(s).length() > 0) {
                        //错误
                        return;
                    }
                    Util.showToastLong("修改头像成功!");
                    // The image URL is taken from the reply and stored first, then read back from
                    // SettingUtil for display and for the helper update.
                    String imgUrl = JsonUtil.getJsonImgUrl(s);
                    SettingUtil.getInstance().setImgUser(imgUrl);
                    ImageLoader.loadCenterCropActivity(this, SettingUtil.getInstance().getImgUser(), imgUser, R.mipmap.user_img);
                    //更新个人信息
                    try {
                        UserInfoHelper.updateUserInfo(SettingUtil.getInstance().getImgUser());
                    } catch (Exception e) {
                    }
                    // Subscribers on RX_BUS_USER_STATUS receive the update code after a successful
                    // avatar change.
                    RxBus.getInstance().post("RX_BUS_USER_STATUS", Constant.RX_BUS_USER_UPDATE_CODE);
                }, throwable -> {
                    loading.hide();
                    ExceptionUtil.getExceptionInfo(throwable);
                });

    }

    //更改生日
    @SuppressLint("CheckResult")
    private void changeBirthday() {
        // The birthday sent is the text the picker just wrote; once the reply has no error string,
        // the same text is stored locally.
        HashMap<String, Object> map = Util.getParams();
        map.put("birthday", txtBirth.getText().toString());
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .usersPath(JsonUtil.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (JsonUtil.errorString(s).length() > 0) {
                        //错误
                        return;
                    }
                    Util.showToastLong("修改生日成功!");
                    SettingUtil.getInstance().setBirthDay(txtBirth.getText().toString());
                }, throwable -> ExceptionUtil.getExceptionInfo(throwable));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixInputMethodMemory.fixFocusedViewLeak(this, null);
    }
}
