/*
 * Shows one order item and collects an after-sale request for it: a text description, a choice
 * between refund only and refund with return, and optional photos. initView reads the goods passed
 * in the Intent and fills the header, sets up the two type buttons and seeds the photo grid with
 * one entry. On submit, onViewClicked validates the input, then either posts the request directly
 * when no photo was added, or first uploads the photos through upLoadImg and passes the returned
 * image ids to addAfterSaleGoods. The commit button stays disabled from submit until a network
 * callback ends the attempt, and a successful post opens AfterSaleDetailAct and closes this
 * screen.
 */
package com.jalretec.Module.Mine.Sale;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Api.NormalApi;
import com.jalretec.Bean.ImgChoose;
import com.jalretec.Bean.Order.TradeOrderDetailBean;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Register;
import com.jalretec.RetrofitFactory;
import com.jalretec.Util.BitmapUtils;
import com.jalretec.Util.ExceptionUtil;
import com.jalretec.Util.FileUtil;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc   : 发起售后界面
 */

public class AfterSaleAct extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.txt_farm)
    TextView txtFarm;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.txt_status)
    TextView txtStatus;

    /**
     * Backing list of the photo grid; it is handed to the adapter in initView and starts with a
     * single ImgChoose, so a size of 1 at submit time means no photo was added.
     */
    private Items items = new Items();
    /**
     * Created in initView, so it must exist before onCreate attaches it to recyclerPhoto.
     */
    MultiTypeAdapter adapter;

    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.txt_guige)
    TextView txtGuige;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_goods_title)
    TextView txtGoodsTitle;
    @BindView(R.id.rb_tuikuan)
    RadioButton rbTuikuan;
    @BindView(R.id.rb_tuikuan_tuihuo)
    RadioButton rbTuikuanTuihuo;

    //接收过来的对象
    TradeOrderDetailBean.DataBean.OrderDetailBean detailBean;

    Dialog loadingDialog;
    /**
     * Icons drawn to the left of the two type buttons, swapped by their click listeners to show
     * which one is chosen.
     */
    private Drawable drawableSelect;
    private Drawable drawableUnSelect;

    private static final String TAG = "AfterSaleAct";

    @Override
    protected int layoutId() {
        return R.layout.activity_launch_after_sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the toolbar and the adapter must already be set up by
        // then; otherwise these calls fail or attach a null adapter.
        toolbar.setBackgroundColor(Color.WHITE);

        initToolBar(toolbar, false, "");
        txtTitle.setText("发起售后");

        // Photos are laid out three per row.
        recyclerPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerPhoto.setAdapter(adapter);

    }


    @SuppressLint("SetTextI18n")
    private void parseIntent() {//展示信息
        // Without the "goods_info" extra, detailBean stays null and the header keeps its layout
        // defaults.
        if (getIntent().hasExtra("goods_info")) {
            detailBean = (TradeOrderDetailBean.DataBean.OrderDetailBean) getIntent().getSerializableExtra("goods_info");

            String farm = getIntent().getStringExtra("farm_name");

            // Only status 2 and 4 change txtStatus; any other value, including the default -1 when
            // the extra is missing, leaves the label as the layout set it.
            int status = getIntent().getIntExtra("status", -1);

            if (status == 2) {
                txtStatus.setText("待收货");
            } else if (status == 4) {
                txtStatus.setText("已完成");
            }


            //设置一些基本信息
            ImageLoader.loadCenterCrop(this, detailBean.getImage_url(), imgGoods, R.mipmap.empty);
            txtFarm.setText(farm);
            txtGoodsTitle.setText(Util.getString(detailBean.getGoods_name(), 18));

            // With both characters present, e.g. "red" and "large", the text becomes
            // "规格:red、large"; with only the first it is "规格:red"; with only the second or neither,
            // txtGuige is left unchanged.
            if (!TextUtils.isEmpty(detailBean.getGoods_character_one()) && !TextUtils.isEmpty(detailBean.getGoods_character_two())) {
                txtGuige.setText("规格:" + detailBean.getGoods_character_one() + "、" +
                        detailBean.getGoods_character_two());
            } else if (!TextUtils.isEmpty(detailBean.getGoods_character_one())) {
                txtGuige.setText("规格:" + detailBean.getGoods_character_one());
            }
            txtNum.setText("x" + detailBean.getGoods_num());

        }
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
    protected void initView() {
        // Fills the header first, since it does not depend on the button or grid setup below.
        parseIntent();
        drawableSelect = getResources().getDrawable(R.drawable.icon_sale_after_select);
        // setCompoundDrawables draws a drawable at its current bounds, so each icon is sized to
        // 12dp square before use.
        drawableSelect.setBounds(0, 0, Util.dp2Px(12), Util.dp2Px(12));

        drawableUnSelect = getResources().getDrawable(R.drawable.icon_sale_after_oval_bg);
        drawableUnSelect.setBounds(0, 0, Util.dp2Px(12), Util.dp2Px(12));

        rbTuikuan.setCompoundDrawables(drawableUnSelect, null, null, null);
        rbTuikuanTuihuo.setCompoundDrawables(drawableUnSelect, null, null, null);


        // The two buttons are kept exclusive by hand: each click checks one, unchecks the other
        // and swaps their icons. Until one is clicked neither is checked, which the commit check
        // rejects.
        rbTuikuan.setOnClickListener(view -> {
            rbTuikuan.setChecked(true);
            rbTuikuanTuihuo.setChecked(false);
            rbTuikuan.setCompoundDrawables(drawableSelect, null, null, null);
            rbTuikuanTuihuo.setCompoundDrawables(drawableUnSelect, null, null, null);
        });
        rbTuikuanTuihuo.setOnClickListener(view -> {
            rbTuikuan.setChecked(false);
            rbTuikuanTuihuo.setChecked(true);

            rbTuikuanTuihuo.setCompoundDrawables(drawableSelect, null, null, null);
            rbTuikuan.setCompoundDrawables(drawableUnSelect, null, null, null);
        });

        // This seed entry, marked with setAdd(false), is the item that the one-entry test at
        // submit treats as "no photos".
        ImgChoose imgChoose = new ImgChoose();
        imgChoose.setAdd(false);
        items.add(imgChoose);


        //默认加了一个加号
        adapter = new MultiTypeAdapter(items);
        Register.ImgChooseRegister(adapter);
    }


    @OnClick({R.id.txt_back, R.id.txt_farm, R.id.rl_goods, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_farm://点击农场
                break;
            case R.id.rl_goods://点击商品详情
                break;
            case R.id.btn_commit:
                // Checks run in order, so an empty description is reported before a missing
                // after-sale type.
                if (TextUtils.isEmpty(edContent.getText().toString())) {
                    Util.showToastLong("请输入问题描述");
                    return;
                }
                if (!rbTuikuanTuihuo.isChecked() && !rbTuikuan.isChecked()) {
                    Util.showToastLong("请选择一个售后类型");
                    return;
                }

                showLoadingDialog(true);
                // Disabling the button blocks a second submit while the upload or post is in
                // flight; every callback path below either re-enables it or finishes the activity.
                btnCommit.setEnabled(false);
                //上传图片
                List<ImgChoose> imgChooses = (List<ImgChoose>) adapter.getItems();

                // Only the seed entry is present, so the request is posted with an empty image id
                // array and the upload step is skipped.
                if (imgChooses.size() == 1) {
                    addAfterSaleGoods(new int[]{});
                    return;
                }

                upLoadImg(imgChooses);
                break;
        }
    }

    /**
     * Builds one multipart body from the chosen photos and uploads it; on a usable reply the
     * returned ids go on to addAfterSaleGoods, otherwise the button and dialog are restored.
     */
    private void upLoadImg(List<ImgChoose> imgChooses) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (ImgChoose imgChoose : imgChooses) {
            // Entries whose url is empty add no part, so only items carrying a file path are
            // uploaded.
            if (!TextUtils.isEmpty(imgChoose.getUrl())) {
                File file = new File(imgChoose.getUrl());
                // Each photo is decoded and written again under FileUtil.getImagesUrl with its
                // original file name, and that rewritten file is the one sent.
                Bitmap bitmap = BitmapUtils.getBitmapFromMedia(this, file);
                String fileName = file.getName();
                File compress = new File(FileUtil.getImagesUrl(fileName));
                FileUtil.saveBitmap(bitmap, compress);
                // Every part shares the field name "images" and the file name "avatar.jpg", so the
                // server tells them apart only by their order.
                builder.addFormDataPart("images", "avatar.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), compress));
            }
        }
        MultipartBody body = builder.build();
        List<MultipartBody.Part> bodyData = body.parts();
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .uploadMultiImg(bodyData)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null result from the reply parser is treated like a network failure.
                        int[] imgIds = JsonUtil.getJsonListImgIds(response.body());
                        if (imgIds != null) {
                            addAfterSaleGoods(imgIds);
                        } else {
                            btnCommit.setEnabled(true);
                            dismissDialog();
                            Util.showToastLong("图片上传失败");

                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        btnCommit.setEnabled(true);
                        dismissDialog();
                        Util.showToastLong("图片上传失败");
                        ExceptionUtil.getExceptionInfo(t);
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void addAfterSaleGoods(int[] imgIds) {
        // Request fields: goods_id from the passed order item, type 0 when refund only is chosen
        // and 1 for refund with return, the description text, and the uploaded image ids (empty
        // when no photo was added).
        HashMap<String, Object> map = Util.getParams();
        map.put("goods_id", detailBean.getId());
        map.put("type", rbTuikuan.isChecked() ? 0 : 1);
        map.put("desc", edContent.getText().toString());
        map.put("images", imgIds);

        // The post runs on the io scheduler and both handlers run on the main thread, so they may
        // touch the views directly.
        RetrofitFactory.getRetrofit().create(NormalApi.class)
                .tradeAfterMarketPost(JsonUtil.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    btnCommit.setEnabled(true);
                    dismissDialog();

                    //获取一下是否成功，
                    String content = JsonUtil.errorString(s);
                    // A non-empty error string ends the attempt here, after the button and dialog
                    // were already restored, and the user stays on this screen.
                    if (content.length() > 0) {
                        return;
                    }

                    // getIntValue yields 0 when "data" is absent, so a reply without an id leaves
                    // the user on this screen.
                    int id = JSONObject.parseObject(s).getIntValue("data");

                    if (id != 0) {
                        // The new request's id is passed on, and the detail screen opens with the
                        // initial status "待处理".
                        Intent intent = new Intent(AfterSaleAct.this, AfterSaleDetailAct.class);
                        intent.putExtra("id", id);
                        intent.putExtra("status", "待处理");
                        ActivityUtils.startActivity(intent);
                        finish();
                    }


                }, throwable -> {
                    btnCommit.setEnabled(true);
                    ExceptionUtil.getExceptionInfo(throwable);

                    dismissDialog();

                });
    }

}
