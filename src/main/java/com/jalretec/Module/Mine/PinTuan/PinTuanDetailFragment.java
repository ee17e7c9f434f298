/*
 * Shows one group-buy team: the goods, both prices, the spec, a countdown, the member rows, and a
 * share button and summary text that depend on status. initData reads the team id and asks the
 * presenter to load it. The presenter answers through setAdapter, which fills the views, rebuilds
 * the rows in the adapter's shared list, and then applies the status rules. Pull-to-refresh and
 * the countdown reaching zero both reload through onLoadData. The host must be
 * PinTuanDetailActivity, because status handling and sharing cast getActivity() to it.
 */
package com.jalretec.Module.Mine.PinTuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalretec.Adapter.PinTuan.PinTuanPeopleDetailAdapter;
import com.jalretec.Bean.PinTuan.PinTuanDetail;
import com.jalretec.CallBack.ErrorCallback;
import com.jalretec.Module.Base.BaseFragment;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.GoodsInfo.GoodsDetailInfoAct;
import com.jalretec.Util.ImageLoader;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import org.json.JSONObject;

public class PinTuanDetailFragment extends BaseFragment<IPinTuanDetail.Presenter> implements IPinTuanDetail.View {
    @BindView(R.id.btn_share)
    Button btn_share;
    @BindView(R.id.recycler_pintuan_detail)
    RecyclerView recyclerPintuanDetail;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_pintuan)
    TextView txtPintuan;
    @BindView(R.id.txt_pintuan_detail)
    TextView txtPintuanDetail;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_original_price)
    TextView txtOriginalPrice;
    @BindView(R.id.txt_pintuan_price)
    TextView txtPintuanPrice;
    @BindView(R.id.txt_spec)
    TextView txtSpec;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.txt_count)
    CountdownView txtCount;
    @BindView(R.id.rl_xiajia_bg)
    RelativeLayout rl_xiajia_bg;
    /**
     * Set in butterKnife and used by upRegisterButterKnife, so unbinding needs binding to have run
     * first.
     */
    Unbinder unbinder;

    /**
     * Also serves as the argument key under which newInstance stores the team id.
     */
    public static final String TAG = "PinTuanDetailFragment";


    public static PinTuanDetailFragment newInstance(String teamId) {
        Bundle args = new Bundle();
        args.putString(TAG, teamId);
        PinTuanDetailFragment fragment = new PinTuanDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled in initData and sent unchanged on every load, including refreshes and countdown-end
     * reloads.
     */
    private String teamId;

    @Override
    protected void initView(View rootView) {
        recyclerPintuanDetail.setNestedScrollingEnabled(false);
        //设置中划线并抗锯齿
        txtOriginalPrice.getPaint().setAntiAlias(true);
        // ORs in the strike-through flag, so flags already on the paint, such as the anti-aliasing
        // set just above, are kept.
        txtOriginalPrice.setPaintFlags(txtOriginalPrice.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        // The adapter receives olditems only once, here; later updates must change that same list
        // in place for the adapter to see them.
        adapter = new PinTuanPeopleDetailAdapter(R.layout.item_pintuan_detail, olditems);
        recyclerPintuanDetail.setAdapter(adapter);
        // Stays disabled until setAdapter has a loaded detail to share.
        btn_share.setEnabled(false);
        // When the countdown reaches zero the detail is fetched again, so the status shown is
        // refreshed.
        txtCount.setOnCountdownEndListener(v -> onLoadData());
    }

    @Override
    protected void initData() {
        // Falls back to "-1" when no id was stored under TAG.
        teamId = getArguments().getString(TAG, "-1");
        onLoadData();

    }

    @Override
    protected void butterKnife(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void upRegisterButterKnife() {
        unbinder.unbind();
    }

    PinTuanPeopleDetailAdapter adapter;
    private Items olditems = new Items();
    /**
     * Holds the latest loaded detail, which the share button, the goods-image click and
     * sharePinTuan all read.
     */
    private PinTuanDetail pinTuanDetail;

    /**
     * Renders a loaded detail and expects a PinTuanDetail at index 0 of mData. An empty list
     * throws just after loadService has already been switched to success.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setAdapter(List<?> mData) {
        loadService.showSuccess();
        pinTuanDetail = (PinTuanDetail) mData.get(0);
        btn_share.setEnabled(true);
        btn_share.setOnClickListener(v -> {
            if (pinTuanDetail != null)
                sharePinTuan();
        });
        imgGoods.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), GoodsDetailInfoAct.class);
            // pinTuanDetail is read at click time, so a later reload changes which goods the click
            // opens.
            intent.putExtra("goods_id", pinTuanDetail.getData().getCollage().getGoodsId());
            ActivityUtils.startActivity(intent);
        });
        ImageLoader.loadCenterCrop(getContext(), pinTuanDetail.getData().getCollage().getGoodsImage(), imgGoods, R.mipmap.icon_no_pic);
        // Casting to long before multiplying avoids int overflow: 3,000,000 × 1000 =
        // 3,000,000,000, which exceeds the int maximum of 2,147,483,647.
        txtCount.start((long) pinTuanDetail.getData().getCollage().getOverTime() * 1000);
        txtTitle.setText(pinTuanDetail.getData().getCollage().getGoodsName());
        txtOriginalPrice.setText("¥ " + pinTuanDetail.getData().getCollage().getGoodsPrice());
        txtPintuanPrice.setText("¥ " + pinTuanDetail.getData().getCollage().getPrice());
        // With an empty second characteristic only the first is quoted. Otherwise both are joined
        // with "、", so characteristics A and B give 规格: "A、B".
        if (TextUtils.isEmpty(pinTuanDetail.getData().getCollage().getCharacterTwo()))
            txtSpec.setText("规格: \"" + pinTuanDetail.getData().getCollage().getCharacterOne() + "\"");
        else
            txtSpec.setText("规格: \"" + pinTuanDetail.getData().getCollage().getCharacterOne() + "、" + pinTuanDetail.getData().getCollage().getCharacterTwo() + "\"");
        // Cleared first so that a reload replaces the rows instead of appending to them.
        olditems.clear();
        Items items = new Items(pinTuanDetail.getData().getMembers());
        // A team below its limit gets one extra MembersBean with id -2 after the real members. For
        // example, 3 members with a maximum of 5 give 4 rows, while 5 of 5 adds none.
        if (pinTuanDetail.getData().getMembers().size() < pinTuanDetail.getData().getCollage().getMembersMax()) {
            PinTuanDetail.DataBean.MembersBean membersBean = new PinTuanDetail.DataBean.MembersBean();
            membersBean.setId(-2);
            items.add(membersBean);
        }
        olditems.addAll(items);
        adapter.notifyDataSetChanged();
        // Runs last so that the status rules can override the share button state enabled above.
        updatePinTuanStatus(pinTuanDetail);
    }

    /**
     * Span specs shared by both initTextSpan methods. Each method clears and refills the list, so
     * it must be rebuilt right before every Util.setTextSpanColor call.
     */
    private List<HashMap<String, Object>> textSpanDatas = new ArrayList<>();

    /**
     * Builds three color spans for the text "2人成团,当前拼团人数{n}人,限制{max}人": the leading 2 at 0–1, the
     * member count from 11, and the maximum starting four characters after the count ends. With 3
     * members and a maximum of 10 the spans are 0–1, 11–12 and 16–18; with 12 members they are
     * 0–1, 11–13 and 17–19.
     */
    private void initTextSpan3Datas(PinTuanDetail pinTuanDetail) {
        textSpanDatas.clear();
        HashMap datas_color_red;
        //1 前缀
        datas_color_red = new HashMap();
        datas_color_red.put("color", Color.parseColor("#FF6600"));
        datas_color_red.put("from", 0);
        datas_color_red.put("to", 1);
        textSpanDatas.add(datas_color_red);
        //2中间已拼人数
        datas_color_red = new HashMap();
        datas_color_red.put("color", Color.parseColor("#FF6600"));
        int extraDigits = 0;
        // Later checks overwrite from and to, so the widest matching digit count wins. With no
        // members, the map keeps only its color.
        if (pinTuanDetail.getData().getMembers().size() > 0) {
            datas_color_red.put("from", 11);
            datas_color_red.put("to", 12);
        }
        if (pinTuanDetail.getData().getMembers().size() >= 10) {
            datas_color_red.put("from", 11);
            datas_color_red.put("to", 13);
            // extraDigits shifts the maximum's span right by the number of digits the member count
            // has beyond the first.
            extraDigits = 1;
        }
        if (pinTuanDetail.getData().getMembers().size() >= 100) {
            datas_color_red.put("from", 11);
            datas_color_red.put("to", 14);
            extraDigits = 2;
        }
        textSpanDatas.add(datas_color_red);
        //3总人数
        datas_color_red = new HashMap();
        datas_color_red.put("color", Color.parseColor("#FF6600"));
        //基数
        if (pinTuanDetail.getData().getCollage().getMembersMax() > 0) {
            datas_color_red.put("from", 16 + extraDigits);
            datas_color_red.put("to", 17 + extraDigits);
        }
        if (pinTuanDetail.getData().getCollage().getMembersMax() >= 10) {
            datas_color_red.put("from", 16 + extraDigits);
            datas_color_red.put("to", 18 + extraDigits);
        }
        if (pinTuanDetail.getData().getCollage().getMembersMax() >= 100) {
            datas_color_red.put("from", 16 + extraDigits);
            datas_color_red.put("to", 19 + extraDigits);
        }
        textSpanDatas.add(datas_color_red);
    }

    /**
     * A single range for the member count in the finished-team text. It starts at 6 and widens by
     * one per extra digit of the count.
     */
    private void initTextSpan1Datas(PinTuanDetail pinTuanDetail) {
        textSpanDatas.clear();
        HashMap datas_color_red;
        //2中间已拼人数
        datas_color_red = new HashMap();
        datas_color_red.put("color", Color.parseColor("#FF6600"));
        // With zero members no from or to is stored, leaving an entry that holds only a color.
        if (pinTuanDetail.getData().getMembers().size() > 0) {
            datas_color_red.put("from", 6);
            datas_color_red.put("to", 7);
        }
        if (pinTuanDetail.getData().getMembers().size() >= 10) {
            datas_color_red.put("from", 6);
            datas_color_red.put("to", 8);
        }
        if (pinTuanDetail.getData().getMembers().size() >= 100) {
            datas_color_red.put("from", 6);
            datas_color_red.put("to", 9);
        }
        textSpanDatas.add(datas_color_red);
    }

    /**
     * Builds the share link and opens the host's group-buy share with the goods name, spec, image,
     * both prices and overTime. It reads pinTuanDetail without a check, so it must run after
     * setAdapter; it is reached from both the share button and the activity menu.
     */
    protected void sharePinTuan() {
        /** 取得分享链接 **/
        JSONObject share = JsonUtil.getConfigJson();
        String share_url ;
        // Without a config JSON the link is empty. Otherwise it is the configured share_url, or a
        // built-in default base, followed by buying/ and the team id.
        if (share == null)
            share_url = "";
        else
            share_url = share.optString("share_url", "http://h5.shop.example/") + "buying/" + pinTuanDetail.getData().getTeamId();
        Log.e("TAG", share_url);
        ((PinTuanDetailActivity) getActivity()).showPinTuanShare("鲜食集", "我正在鲜食集拼团 " + pinTuanDetail.getData().getCollage().getGoodsName() + pinTuanDetail.getData().getCollage().getCharacterOne() + " " + pinTuanDetail.getData().getCollage().getCharacterTwo(),
                pinTuanDetail.getData().getCollage().getGoodsName() + pinTuanDetail.getData().getCollage().getCharacterOne() + " " + pinTuanDetail.getData().getCollage().getCharacterTwo(), share_url, pinTuanDetail.getData().getCollage().getGoodsImage(), null,
                pinTuanDetail.getData().getCollage().getPrice(), pinTuanDetail.getData().getCollage().getGoodsPrice(), pinTuanDetail.getData().getCollage().getOverTime(), pinTuanDetail.getData().getCollage().getGoodsName()
        );
    }

    /**
     * Chooses the button and summary text by team status. Status 0 enables a green button and
     * colors the leading 2 and both counts. Status 1 hides the button and colors the member count.
     * Any other value hides the button and leaves the text uncolored.
     */
    @SuppressLint("SetTextI18n")
    private void initTeamStatus(PinTuanDetail pinTuanDetail) {
        if (pinTuanDetail.getData().getCollage().getTeamStatus() == 0) {
            btn_share.setEnabled(true);
            btn_share.setVisibility(View.VISIBLE);
            btn_share.setBackgroundColor(Color.parseColor("#63B44B"));
            btn_share.setText("喊人拼团");
            txtPintuanDetail.setText("2人成团,当前拼团人数" + pinTuanDetail.getData().getMembers().size() + "人,限制" + pinTuanDetail.getData().getCollage().getMembersMax() + "人");
            // The spans are built for the exact text just set, then applied to that text.
            initTextSpan3Datas(pinTuanDetail);
            Util.setTextSpanColor(txtPintuanDetail.getText().toString(), textSpanDatas, txtPintuanDetail);
        } else if (pinTuanDetail.getData().getCollage().getTeamStatus() == 1) {
            btn_share.setVisibility(View.GONE);
            txtPintuanDetail.setText("当前拼团人数" + pinTuanDetail.getData().getMembers().size() + "人,拼团结束");
            initTextSpan1Datas(pinTuanDetail);
            Util.setTextSpanColor(txtPintuanDetail.getText().toString(), textSpanDatas, txtPintuanDetail);
        } else {
            btn_share.setVisibility(View.GONE);
            txtPintuanDetail.setText("其他小伙伴未能及时加入,拼团失败了");
        }
    }

    /**
     * Applies the goods status after each load. Every handled case shows the share menu and calls
     * initTeamStatus first; cases 1 and 2 then override the button state that call set, so it must
     * stay before their overrides. Any other status changes nothing here.
     */
    @SuppressLint("SetTextI18n")
    private void updatePinTuanStatus(PinTuanDetail pinTuanDetail) {
        switch (pinTuanDetail.getData().getCollage().getStatus()) {
            case 0:
                ((PinTuanDetailActivity) getActivity()).showShareMenu();
                rl_xiajia_bg.setVisibility(View.GONE);
                initTeamStatus(pinTuanDetail);
                break;
            case 1:
                ((PinTuanDetailActivity) getActivity()).showShareMenu();
                rl_xiajia_bg.setVisibility(View.VISIBLE);
                initTeamStatus(pinTuanDetail);
                // Hides the button even when team status 0 has just shown it.
                btn_share.setVisibility(View.GONE);
                break;
            case 2:
                ((PinTuanDetailActivity) getActivity()).showShareMenu();
                rl_xiajia_bg.setVisibility(View.GONE);
                initTeamStatus(pinTuanDetail);
                // Forces the button back into view, even after initTeamStatus hid it, as a grey
                // disabled notice with the text set below.
                btn_share.setVisibility(View.VISIBLE);
                btn_share.setBackgroundColor(Color.parseColor("#aaaaaa"));
                btn_share.setText("商品已售罄");
                btn_share.setEnabled(false);
                break;

        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_pintuan_detail;
    }

    /**
     * Every reload path, from initData, refresh and countdown end, arrives here with the stored
     * team id.
     */
    @Override
    public void onLoadData() {
        presenter.doLoadData(teamId);
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
        refreshLayout.finishRefresh();
    }

    /**
     * Swaps the page for the error layout; showSuccess in setAdapter switches it back on the next
     * successful load.
     */
    @Override
    public void onShowNetError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onHideLoadMore() {
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onRefresh() {
        onLoadData();
    }

    @Override
    public void onShowNoMore() {

    }

    /**
     * Only a null argument has an effect here: it creates a PinTuanDetailPresenter bound to this
     * view.
     */
    @Override
    public void setPresenter(IPinTuanDetail.Presenter presenter) {
        if (presenter == null) {
            this.presenter = new PinTuanDetailPresenter(this);
        }
    }

}
