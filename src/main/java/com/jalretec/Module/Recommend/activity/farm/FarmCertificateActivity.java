/*
 * Shows a farm's certificate pictures. initView fills items from the intent and hands that same
 * list to a MultiTypeAdapter for the grid. The empty-state text shows only when no certificates
 * arrived. The back text closes the screen.
 */
package com.jalretec.Module.Recommend.activity.farm;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Register;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 农场认证: the farm's certificate pictures in a grid, from the extra "certs" (a Serializable list
 * of FarmBean.DataBean.CertsFarmBean). A tap opens the pictures full screen (FarmListCertsBInder).
 */
public class FarmCertificateActivity extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_text)
    TextView txtNoText;

    /**
     * The adapter built in initView shares this list, so it must be filled before the empty check
     * reads it.
     */
    private Items items = new Items();

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_certificate;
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
        txtTitle.setText("农场认证");

        // Unchecked cast of the Serializable extra; a missing extra gives null, which leaves items
        // empty.
        List<FarmBean.DataBean.CertsFarmBean> certs =
                (List<FarmBean.DataBean.CertsFarmBean>) getIntent().getSerializableExtra("certs");
        if (certs != null) {
            items.addAll(certs);
        }

        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        // Called before setAdapter, so whatever it registers on the adapter is in place before the
        // RecyclerView asks for rows.
        Register.FarmListCertsRegister(adapter);
        recyclerView.setAdapter(adapter);

        // Example: with no extra or an empty list the text is VISIBLE; with three certs it is GONE
        // and the grid shows three pictures.
        txtNoText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked(View view) {
        finish();
    }
}
