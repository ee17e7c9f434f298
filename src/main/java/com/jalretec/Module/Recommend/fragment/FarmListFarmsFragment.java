/*
 * Shows one farm's profile: address, feature text, creation date, an image gallery and its
 * businesses. onLoadData asks the presenter for farmId, and pull-to-refresh goes to
 * presenter.doRefresh. The presenter answers with onSetAdapter and ends the refresh through
 * onHideLoading. onSetAdapter stores the farm in mDataBean, which the click handler reads to dial
 * or to open the map, the certificates or the description. Before any data has arrived, a click
 * only shows a toast.
 */
package com.jalretec.Module.Recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalretec.Adapter.Farm.FarmBusinessAdapter;
import com.jalretec.Adapter.ImageGalleryAdapter;
import com.jalretec.Bean.farmGoods.FarmBean;
import com.jalretec.Module.Base.LazyLoadFragment;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmAddressMapActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmCertificateActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmDetailActivity;
import com.jalretec.Module.Recommend.activity.farm.FarmImagesActivity;
import com.jalretec.Util.PermissionUtil;
import com.jalretec.Util.Util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 农场 - 列表 - 农场
 */
public class FarmListFarmsFragment extends LazyLoadFragment<IFarmInfo.Presenter> implements IFarmInfo.View {

    @BindView(R.id.recycler_view)
    RecyclerView gallery;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_place)
    TextView m_tv_place;//地址
    @BindView(R.id.tv_feature)
    TextView m_tv_feature; // 特色
    @BindView(R.id.tv_create_date)
    TextView m_tv_create_date;//创建农场时间
    @BindView(R.id.iv_place)
    ImageView m_iv_place;//地址图标
    @BindView(R.id.iv_callphone)
    ImageView m_iv_callphone;//电话图标
    @BindView(R.id.rl_certificate)
    RelativeLayout m_rl_certificate;//农场认证
    @BindView(R.id.rl_detail)
    RelativeLayout m_rl_detail;//农场信息
    @BindView(R.id.recycler_view_business)
    RecyclerView recycler_view_business;//自营业务
    @BindView(R.id.rl_business)
    LinearLayout m_rl_business;
    /**
     * Checked for null in initView and onHideLoading before use.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Backs the gallery adapter; onSetAdapter clears and refills it so a refresh does not repeat
     * images.
     */
    private Items items = new Items();

    private ImageGalleryAdapter adapter;

    /**
     * Read from the "farm" argument; it is 0 when the argument is absent.
     */
    private int farmId; // 农场id
    private FarmBean.DataBean mDataBean;

    /**
     * Only farmId goes into the arguments; position is not used.
     */
    public static FarmListFarmsFragment newInstance(int position, int farmId) {
        Bundle args = new Bundle();
        args.putInt("farm", farmId);
        FarmListFarmsFragment fragment = new FarmListFarmsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_farmlist_farms;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        farmId = getArguments().getInt("farm", 0);

        adapter = new ImageGalleryAdapter(R.layout.item_farmlist_farm_gallery, items);
        gallery.setAdapter(adapter);

        // 刷新组件
        if (smartRefreshLayout != null) {
            MaterialHeader header = new MaterialHeader(getContext());
            smartRefreshLayout.setRefreshHeader(header);
            // Load-more is off, so the page offers only pull-to-refresh.
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setEnableOverScrollDrag(true);
            // Pull-to-refresh calls onRefresh, which reloads through presenter.doRefresh rather
            // than onLoadData.
            smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
                onRefresh();
            });

            smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
            smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
            smartRefreshLayout.setEnableScrollContentWhenLoaded(true);//加载完成时滚动列表内容
        }
    }

    @Override
    protected void butterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void upRegisterButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void fetchData() {
        // Each fetch reloads the farm from the presenter.
        onLoadData();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {
        if (smartRefreshLayout != null) {
            // Ends the pull-to-refresh animation once the presenter reports that the load is over.
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onShowNetError() {

    }

    @Override
    public void onRefresh() {
        presenter.doRefresh();
    }


    @Override
    public void setPresenter(IFarmInfo.Presenter presenter) {
        // Only a null argument creates a FarmListFarmsPresenter; a non-null one is not stored.
        if (null == presenter) this.presenter = new FarmListFarmsPresenter(this);
    }


    @Override
    public void onLoadData() {
        // farmId is the only argument the presenter receives for a load.
        presenter.doLoadData(farmId);
    }


    @Override
    public void onSetAdapter(FarmBean farmBeanResponseBean) {
        // Kept for onViewClicked, which refuses to act while it is null.
        mDataBean = farmBeanResponseBean.getData();
        m_tv_place.setText(mDataBean.getAddress());
        m_tv_feature.setText(mDataBean.getFeature());

        // Parsing and formatting with the same pattern keeps just the date part: parse reads only
        // the leading yyyy-MM-dd text and ignores what follows, such as a time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = simpleDateFormat.parse(mDataBean.getCreate());
            String format = simpleDateFormat.format(date);
            m_tv_create_date.setText(format);
        } catch (ParseException e) {
            // On a parse failure the date label keeps its previous text.
            e.printStackTrace();
        }


        if (mDataBean.getImage_farm() != null && !mDataBean.getImage_farm().isEmpty()) {
            // Clearing first keeps a second load from appending the same images again.
            if (items.size() > 0) {
                items.clear();
            }
            gallery.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            items.addAll(mDataBean.getImage_farm());
            adapter.notifyDataSetChanged();

            // Image addresses in gallery order, so the clicked position picks the matching photo.
            List<String> photos = new ArrayList<>();
            for(FarmBean.DataBean.ImageFarmBean imageFarmBean : mDataBean.getImage_farm()) {
                photos.add(imageFarmBean.getImage());
            }

            // Set again on each load, replacing the earlier listener with one bound to the new
            // photos list.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                Intent intent = new Intent(getActivity(), FarmImagesActivity.class);
                intent.putExtra("position",position);
                // The cast holds because photos was built as an ArrayList.
                intent.putStringArrayListExtra("photolist", (ArrayList<String>) photos);
                ActivityUtils.startActivity(intent);
            });
        } else {
            line.setVisibility(View.GONE);
            gallery.setVisibility(View.GONE);
        }

        if (mDataBean.getBusiness_farm() != null && !mDataBean.getBusiness_farm().isEmpty()) {
            // The business list gets a new Items and a new adapter on each load rather than
            // reusing one.
            Items items = new Items(mDataBean.getBusiness_farm());
            recycler_view_business.setVisibility(View.VISIBLE);
            BaseQuickAdapter businessAdapter = new FarmBusinessAdapter(R.layout.item_farm_business, items);
            recycler_view_business.setAdapter(businessAdapter);
        } else {
            recycler_view_business.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_callphone, R.id.iv_place, R.id.rl_certificate, R.id.tv_place, R.id.rl_detail})
    public void onViewClicked(View view) {
        if (mDataBean == null) {
            // Covers clicks made before onSetAdapter has run.
            Util.showToastLong("数据异常,请重试");
            return;
        }

        switch (view.getId()) {
            case R.id.iv_callphone:
                PermissionUtil.callPhone(mDataBean.getMobile());
                break;
            case R.id.tv_place:
            // Tapping either the address text or its icon opens the map with the address and its
            // coordinates.
            case R.id.iv_place:
                Intent intent = new Intent(getActivity(), FarmAddressMapActivity.class);
                //地址坐标
                intent.putExtra("location", mDataBean.getAddress());
                intent.putExtra("latitude", mDataBean.getLatitude());
                intent.putExtra("longitude", mDataBean.getLongitude());
                ActivityUtils.startActivity(intent);
                break;
            case R.id.rl_certificate:
                Intent intent1 = new Intent(getActivity(), FarmCertificateActivity.class);
                // The certificate list must be Serializable to go into the Intent.
                intent1.putExtra("certs", (Serializable) mDataBean.getCerts_farm());
                ActivityUtils.startActivity(intent1);
                break;
            case R.id.rl_detail:
                Intent intent2 = new Intent(getActivity(), FarmDetailActivity.class);
                // Only the description text is passed; the detail screen receives nothing else
                // about the farm.
                intent2.putExtra("detail", mDataBean.getDesc());
                ActivityUtils.startActivity(intent2);
                break;
        }
    }
}
