/*
 * Shows a farm's description. initView sets the white toolbar and the title, then puts the
 * intent's detail text into txtDetail. The text is parsed as HTML, or replaced by a placeholder
 * message when there is none. The back text closes the screen.
 */
package com.jalretec.Module.Recommend.activity.farm;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

/**
 * 农场信息: the farm's description, the String extra "detail" (FarmBean.DataBean.desc), read as
 * HTML so that markup in it is styled rather than shown.
 */
public class FarmDetailActivity extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_detail)
    TextView txtDetail;

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_detail;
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
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("农场信息");

        String detail = getIntent().getStringExtra("detail");
        // Null, empty and whitespace-only text such as "   " all take the placeholder branch,
        // since trim removes the spaces before isEmpty is checked.
        if (detail == null || detail.trim().isEmpty()) {
            txtDetail.setText("暂无农场信息");
        } else {
            // Example: "<b>Fresh</b> eggs" shows as "Fresh eggs" with the first word in bold.
            txtDetail.setText(Html.fromHtml(detail));
        }
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked(View view) {
        finish();
    }
}
