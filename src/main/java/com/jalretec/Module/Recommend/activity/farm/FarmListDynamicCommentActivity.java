package com.jalretec.Module.Recommend.activity.farm;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalretec.Bean.farmGoods.FarmNewsCommentBean;
import com.jalretec.Module.Base.BaseListActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.FarmListDynamicCommentPresenter;
import com.jalretec.Module.Recommend.fragment.MvpView;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Register;
import com.jalretec.RxBus;
import com.jalretec.Util.Util;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 评论: the comments of a farm news post ("type" 1) or of a discovery post ("type" 2), whose id
 * comes as the int extra "farm_new", with a box that posts a new comment. The request names the
 * post as farm_new (farm news) or discovery_id (discovery), the keys the like requests use.
 */
public class FarmListDynamicCommentActivity extends BaseListActivity implements MvpView {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.btn_send)
    Button btnSend;

    private static final int PAGE_SIZE = 10;

    private int farmNew;
    private int type;
    /**
     * The last page shown, and the page asked for by the request in flight.
     */
    private int page = 1;
    private int loadingPage = 1;

    private MultiTypeAdapter adapter;
    private FarmListDynamicCommentPresenter presenter;
    private FarmListFarmsModel farmListFarmsModel = new FarmListFarmsModel();

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_dynamic_comment;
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
        canLoadMore = true;
        super.initView();

        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("评论");
        txtNoData.setText("暂无评论,快来抢沙发吧");

        farmNew = getIntent().getIntExtra("farm_new", 0);
        type = getIntent().getIntExtra("type", 1);

        adapter = new MultiTypeAdapter(oldItems);
        Register.FarmListDynamicCommentRegister(adapter);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> buildConnect(page + 1));

        presenter = new FarmListDynamicCommentPresenter(this);
        buildConnect(1);
    }

    /**
     * Asks for one page of comments; args[0] is the page (Integer).
     */
    @Override
    protected void buildConnect(Object... args) {
        loadingPage = (int) args[0];
        HashMap<String, Object> map = new HashMap<>();
        // The presenter reads "type" as a String: "1" farm news, anything else discovery.
        map.put("type", type + "");
        map.put(type == 1 ? "farm_new" : "discovery_id", farmNew);
        map.put("page", loadingPage);
        map.put("page_size", PAGE_SIZE);
        presenter.doLoadData(map);
    }

    @Override
    protected void refreshData() {
        buildConnect(1);
    }

    @Override
    protected void setAdapter(List<?> data) {
        // Page 1 replaces the list, a later page is appended.
        if (loadingPage == 1) {
            oldItems.clear();
        }
        oldItems.addAll(data);
        page = loadingPage;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showData(Object bean) {
        List<FarmNewsCommentBean> list = (List<FarmNewsCommentBean>) bean;
        setAdapter(list);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            if (list.size() < PAGE_SIZE) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
        if (oldItems.isEmpty()) {
            noData();
        } else {
            showData();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void showFailureMessage(String message) {
        Util.showToastLong(message);
    }

    /**
     * Posts the comment; on success the box is emptied, the comments reload from page 1 and the
     * lists that show comment counts are told to reload.
     */
    private void postComment() {
        String content = editComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Util.showToastLong("评论内容不能为空");
            return;
        }
        HashMap<String, Object> map = Util.getParams();
        map.put("content", content);
        if (type == 1) {
            map.put("farm_new", farmNew);
            farmListFarmsModel.postFarmnewsComment(map, json -> onCommentPosted("RX_BUS_UPDATE_DYNAMIC"));
        } else {
            map.put("discovery_id", farmNew);
            farmListFarmsModel.postDiscoverComment(map, json -> onCommentPosted("RX_BUS_UPDATE_DYNAMIC_LIKE"));
        }
    }

    private void onCommentPosted(String updateTag) {
        Util.showToastLong("评论成功");
        if (editComment != null) {
            editComment.setText("");
        }
        buildConnect(1);
        RxBus.getInstance().post(updateTag, 1);
    }

    @OnClick({R.id.txt_back, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.btn_send:
                postComment();
                break;
        }
    }
}
