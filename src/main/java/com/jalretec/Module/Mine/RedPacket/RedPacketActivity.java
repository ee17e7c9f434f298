/*
 * Hosts the red packet list in a fragment below a toolbar and an invitation panel. When started
 * with an order extra, it hides the panel and passes that array to the fragment, which then works
 * as a picker. Otherwise it requests inviter data through PresenterControl.couponGetinviter and
 * shows the panel only for non-empty data. The invitation button opens a share whose link is built
 * from the configured share URL and the user id.
 */
package com.jalretec.Module.Mine.RedPacket;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.CallBack.PresenterControl;
import com.jalretec.Module.Base.BaseShareActivity;
import com.jalretec.Module.R;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.SettingUtil;

/**
 * 红包
 */

public class RedPacketActivity extends BaseShareActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_just_invitation)
    Button btnJustInvitation;
    @BindView(R.id.ll_invitation)
    RelativeLayout llInvitation;
    private RedPacketFragment redPacketFragment;

    /**
     * Order array taken from the intent, or null when there is none. It is passed to the fragment,
     * whose mode depends on it.
     */
    private String[] data = null;//选择使用的红包信息

    @Override
    protected int layoutId() {
        return R.layout.activity_red_packet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        // Binds again and unbinds that new binding at once. The generated binding's unbind nulls
        // the view fields and removes the click listeners.
        ButterKnife.bind(this).unbind();
    }


    @Override
    protected void initView() {
        initToolBar(toolbar, false, "");
        txtTitle.setText("红包");

        if (getIntent().hasExtra("order")) {
            llInvitation.setVisibility(View.GONE);
            data = getIntent().getStringArrayExtra("order");
        } else {
            PresenterControl.couponGetinviter(new ObjectCallBack() {
                @Override
                public void onSuccess(Object object) {
                    // The panel stays visible only when the parsed data is neither null nor an
                    // empty JSON object, which is checked through its string form "{}".
                    if (JsonUtil.getJsonData(object.toString()) == null) {
                        llInvitation.setVisibility(View.GONE);
                    } else if (JsonUtil.getJsonData(object.toString()).toString().equals("{}")) {
                        llInvitation.setVisibility(View.GONE);
                    } else {
                        llInvitation.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError() {
                    llInvitation.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }

        // Created after the branch in both cases, so without an order extra the fragment gets null
        // and runs in paged mode.
        redPacketFragment = RedPacketFragment.newInstance(data);
        FragmentUtils.replace(getSupportFragmentManager(), redPacketFragment, R.id.fl_container);

    }

    @OnClick({R.id.txt_back, R.id.btn_just_invitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.btn_just_invitation:
                // In the link argument, the ternary covers the whole concatenation. A missing
                // config gives an empty link; otherwise the link is share_url (or its built-in
                // default), then invite/, then the user id.
                showShareRedPacket("【好味道】邀请红包", "", "好友送您红包，点击免费领取",
                        JsonUtil.getConfigJson() == null ? "" :
                                JsonUtil.getConfigJson().optString("share_url", "http://h5.shop.example/")
                                        + "invite/" + SettingUtil.getInstance().getUserId(),
                        "https://p.qpic.cn/qqconnect/0/app_YOUR_QQ_APP_ID/100?max-age=2592000&t=0?748.3638832374924",
                        null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the fragment reference before the base teardown runs.
        if (redPacketFragment != null) {
            redPacketFragment = null;
        }
        super.onDestroy();
    }
}
