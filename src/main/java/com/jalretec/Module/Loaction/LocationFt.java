/*
 * Shows listed farms on a Baidu map, with a sliding bottom panel that lists farms. initViews
 * requests the farm list, binds the views, configures the map and the cluster manager, and
 * registers for search events. initData starts a one-shot location fix that moves the camera. Farm
 * JSON becomes MyItem entries in mLocateFarmList; below zoom 15 they appear as clusters, and at
 * zoom 15 or more as per-farm text markers. The farms inside the current map bounds
 * (mCircleContainsList) supply a random sample of farm ids to searchKey, which swaps a new
 * LocationFarmFragment into the panel.
 */
package com.jalretec.Module.Loaction;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalretec.App.BaseApplication;
import com.jalretec.Bean.UserInfo.CityBean;
import com.jalretec.Bean.farmGoods.LocateFarmBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.activity.farm.FarmListActivity;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Util.FileUtil;
import com.jalretec.Util.JsonUtil;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.ThreadPoolManager;
import com.jalretec.Util.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the single click handler for the bound header, zoom, location, panel and search views.
 */
public class LocationFt extends BaseFragment implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {

    private String TAG = "LocationFt";

    @BindView(R.id.rl_arround)
    RelativeLayout m_rl_arround;

    @BindView(R.id.rl_search)
    RelativeLayout m_rl_search;

    @BindView(R.id.rl_mylocation)
    RelativeLayout m_rl_mylocation;

    @BindView(R.id.tv_zoomin)
    TextView m_tv_zoomin;

    @BindView(R.id.tv_zoomout)
    TextView m_tv_zoomout;

    @BindView(R.id.rl_down)
    RelativeLayout m_rl_down;

    @BindView(R.id.tv_title)
    TextView m_tv_title;

    @BindView(R.id.fl_container)
    FrameLayout m_fl_container;//底部容器

    @BindView(R.id.iv_down)
    ImageView m_iv_down;

    @BindView(R.id.tv_search)
    TextView m_tv_search;


    @BindView(R.id.iv_search_del)
    ImageView m_iv_search_del;

    @BindView(R.id.tv_location)
    TextView m_tv_location;

    @BindView(R.id.tv_count)
    TextView m_tv_count;

    @BindView(R.id.iv_search_left)
    ImageView m_iv_search_left;

    @BindView(R.id.iv_you)
    ImageView m_iv_you;

    // 定位相关
    LocationClient mLocationClient;

    BaiduMap mBaiduMap;

    MapStatus ms;

    public static int ZOOM_LEVEL = 15;

    private BDLocation mCurBDLocation;

    /**
     * Distance in px that the panel and rl_arround slide when hidden. initViews replaces the
     * default with 1026 or 800 pt, depending on the host activity.
     */
    private int frameLayoutHeight = 800;//底部数据界面显示高度

    /**
     * Set only when hosted in LocationActivity, so clearing the search does not replace the back
     * icon with the search logo.
     */
    private boolean backFlag = false;//true，表示左上角显示的是返回图标

    /**
     * true 点的数据界面是显示的false 点击时隐藏的
     */
    public boolean isShowDialogFragment = true;

    /**
     * Receives map status changes so that it reclusters on pan and zoom, and its zoom listener is
     * set in addMarkers.
     */
    private ClusterManager<MyItem> mClusterManager;
    @SuppressLint("UseSparseArrays")
    Map<Integer, MyItem> mMapMarkers = new HashMap<>();
    /**
     * Holds the text-marker overlays so they can be removed when zoom drops below zoomLevel. It is
     * cleared together with mMapMarkers.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Threshold for the zoom listener: a zoom of 14.9 shows clusters, while 15.0 shows text
     * markers.
     */
    private double zoomLevel = 15;//不小于15时分散显示
    private FarmListFarmsModel farmListFarmsModel = new FarmListFarmsModel();
    private final String LOCATION_FARM = "locate_farm";
    private Gson gson = new Gson();
    private TextureMapView mMapView;

    /**
     * Farms whose position lies inside the current map bounds, rebuilt by filterFarm. Event
     * instead fills it with every farm, so sampling then draws from the whole list.
     */
    private List<MyItem> mCircleContainsList = new ArrayList<>();
    /**
     * Every farm with coordinates that is not deleted and has status 1. Its indexes are the keys
     * of mMapMarkers.
     */
    private List<MyItem> mLocateFarmList = new ArrayList<>();
    /**
     * Holds only the most recent recluster timer, which onDestroy disposes.
     */
    private io.reactivex.disposables.Disposable mdDisposable;


    private List<CityBean.DataBean> mCityInfoList = new ArrayList<>();
    /**
     * Upper bound on how many ids getSearchFarmIds samples. initViews reads it from config key
     * rec_farm_size, falling back to 8.
     */
    private int max_recommendcount = 10;


    /**
     * Written and read only in zoomLevelChange. It is true when the set of visible farms changed.
     */
    private boolean reloadData = false;
    /**
     * Starts true because the cluster markers are visible at first, so the first call with false
     * hides them.
     */
    private boolean isLastClusterVisable = true;

    public static LocationFt getInstance() {
        return new LocationFt();
    }

    /**
     * Stores the tag in the arguments bundle under the key "tag".
     */
    public static LocationFt getInstance(String tag) {
        LocationFt ft = new LocationFt();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        ft.setArguments(bundle);
        return ft;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_down://底部列表
            case R.id.rl_down://底部列表

                // Animates from the current state, then flips the flag so that it records the new
                // state. Each toggle takes 300 ms.
                if (!isShowDialogFragment) {
                    showDialogFragment(300);
                } else {
                    hideDialogFragment(300);
                }
                isShowDialogFragment = !isShowDialogFragment;
                break;
            case R.id.rl_search://搜索
                // The chosen keyword comes back through SearchActivity.SearchEvent, which Event
                // handles.
                ActivityUtils.startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("ishome", false));
                break;
            case R.id.tv_zoomin://+
                performZoomIn();
                break;
            case R.id.tv_zoomout://-
                performZoomOut();
                break;
            case R.id.rl_mylocation://当前位置
                // onStop stops the client and unregisters the listener; a stopped client (1) is
                // started again, which locates once.
                if (mLocationClient.requestLocation() == 1) {
                    mLocationClient.registerLocationListener(myListener);
                    mLocationClient.start();
                }
                break;
            case R.id.iv_search_left:
                getActivity().finish();
                break;
            case R.id.iv_search_del://删除搜索内容
                // The visibility check makes a hidden button do nothing. Clearing the search
                // recomputes the visible farms and reloads the panel with a random sample of their
                // ids, or with empty ids if none are visible.
                if (m_iv_search_del.getVisibility() == View.VISIBLE) {
                    m_iv_search_del.setVisibility(View.GONE);
                    if (!backFlag) {
                        m_iv_search_left.setImageResource(R.mipmap.icon_search_logo);
                    }
                    m_tv_search.setText("");
                    filterFarm();
                    resetSearch();
                    String searchFarmIds = getSearchFarmIds();
                    searchKey("", Util.isEmptyStr(searchFarmIds) ? "" : searchFarmIds);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a single-shot client, since a scan span of 0 locates once. The client uses the
     * application context and bd09ll coordinates, so the returned latitude and longitude match the
     * Baidu map directly. Results go to myListener.
     */
    private void startLocate() {
        Context context = getActivity().getApplicationContext();
        // 声明LocationClient类
        mLocationClient = new LocationClient(context);
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        option.setOpenGps(true);//可选，设置是否使用gps
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要周边POI信息
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个SERVICE，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getFarmListData();//所有farm
        // Falls back to 8 both when the config object is null and when optInt finds no
        // rec_farm_size key.
        max_recommendcount = JsonUtil.getConfigJson() != null ? JsonUtil.getConfigJson().optInt("rec_farm_size", 8) : 8;
        View view = inflater.inflate(R.layout.fragment_map_tab, null);
        ButterKnife.bind(this, view);
        m_rl_search.setOnClickListener(this);
        m_tv_zoomin.setOnClickListener(this);
        m_tv_zoomout.setOnClickListener(this);
        m_rl_mylocation.setOnClickListener(this);
        m_iv_down.setOnClickListener(this);
        m_rl_down.setOnClickListener(this);
        m_iv_search_del.setOnClickListener(this);
        // Inside LocationActivity the panel is taller and the left icon becomes a back button that
        // finishes the activity. Otherwise iv_search_left gets no click listener.
        if (getActivity() instanceof LocationActivity) {
            frameLayoutHeight = AutoSizeUtils.pt2px(getActivity(), 1026);
            RelativeLayout.LayoutParams fl_container_layoutParams = (RelativeLayout.LayoutParams) m_fl_container.getLayoutParams();
            if (fl_container_layoutParams != null) {
                fl_container_layoutParams.height = frameLayoutHeight;
                m_fl_container.setLayoutParams(fl_container_layoutParams);
            }
            backFlag = true;
            m_iv_search_left.setImageResource(R.mipmap.icon_search_back);
            m_iv_search_left.setOnClickListener(this);
        } else {
            frameLayoutHeight = AutoSizeUtils.pt2px(getActivity(), 800);
        }


        mMapView = view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        //对地图的缩放级别限制
        mBaiduMap.setMaxAndMinZoomLevel(21.0F, 5.0F);
        //加载，完成时回调
        mBaiduMap.setOnMapLoadedCallback(this);
        // The cluster manager is the map's status-change listener, which makes it recluster and
        // report zoom changes while the user pans and zooms.
        mClusterManager = new ClusterManager<>(getActivity(), mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 获取百度地图自带的logo View
        View child = mMapView.getChildAt(1);
        // 判断logo 是ImageView 还是 ZoomControl
        if ((child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //关闭指南针
        mBaiduMap.setCompassEnable(false);
        //关闭地图缩放图标
        mMapView.showZoomControls(false);
        //关闭比例尺
        mMapView.showScaleControl(false);
        //关闭手势上下3D效果
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //关闭旋转手势
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        //marker点击
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);

        // Registers for SearchEvent delivery. onDestroyView unregisters, matching the view's
        // lifetime.
        EventBus.getDefault().register(this);

        setClusterListener();
        // Reads the bundled citys.txt asset and parses it with Gson into the city list.
        String assetJson = FileUtil.getAssetJson("citys.txt", BaseApplication.AppContext);
        CityBean cityBean = gson.fromJson(assetJson, CityBean.class);

        mCityInfoList = cityBean.getData();
        m_iv_down.setImageResource(R.mipmap.icon_location_down);
        // Starts with the default "recommended farms" header, no count and no title.
        resetSearch();
        return view;
    }

    @Override
    protected void initData() {
        startLocate();
    }

    /**
     * Creates a new LocationFarmFragment on every call, passing id -1, the comma-joined ids and
     * the current panel state, and replaces whatever fl_container held. It then requests page 1
     * filtered by the keyword and ids. Its callback shows the default header for an empty or "-1"
     * keyword; otherwise it shows the found text and the result count, for example 3 for three
     * matches. Any exception from the transaction or the request is logged and swallowed.
     */
    private void searchKey(final String keyword, String farmIds) {

        try {
            LocationFarmFragment dialogFragment;
            // A null or empty ids value is normalised to "" before it goes into the request map.
            if (Util.isEmptyStr(farmIds)) farmIds = "";
            dialogFragment = LocationFarmFragment.newInstance(-1, farmIds, isShowDialogFragment);

            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, dialogFragment).commit();
            Map<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("page_size", JsonUtil.getConfigPageSizeNormal() + "");
            map.put("goods_name", "");
            map.put("goods_list", JsonUtil.getGoodsListSize());
            map.put("ids", farmIds);
            map.put("search", keyword);
            dialogFragment.searchFarmData(map);
            dialogFragment.setSearchResultListener(new LocationFarmFragment.SearchResultListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void getResultList(List list) {
                    if (Util.isEmptyStr(keyword) || keyword.equals("-1")) {
                        resetSearch();
                    } else {
                        m_iv_you.setVisibility(View.GONE);
                        m_tv_location.setText("共找到“" + keyword + "”相关");
                        m_tv_count.setText(list.size() + "");
                        m_tv_count.setVisibility(View.VISIBLE);
                        m_tv_title.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void searchAll() {
                    LogUtil.logi(TAG, "searchAll1111111111111");
                }
            });
        } catch (Exception e) {
            LogUtil.logi(TAG, "errrrrrrrr" + e.getMessage());
        }
    }

    /**
     * Runs on the main thread. A non-empty key reveals the delete button. If the panel is hidden,
     * it reappears instantly (duration 0) before the result loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchActivity.SearchEvent event) {
        if (event == null) return;
        if (!Util.isEmptyStr(event.getKey())) {
            m_iv_search_del.setVisibility(View.VISIBLE);
        }
        // Copies all farms rather than only the visible ones, so a later sample can include farms
        // that are off screen until filterFarm runs again.
        mCircleContainsList.clear();
        for (int i = 0; i < mLocateFarmList.size(); i++) {
            mCircleContainsList.add(mLocateFarmList.get(i));
        }
        if (!isShowDialogFragment) {
            showDialogFragment(0);
            isShowDialogFragment = true;
        }
        showSearchResult(event.getKey());
        m_iv_down.setImageResource(R.mipmap.icon_location_down);
    }

    /**
     * 显示数据界面和隐藏动画
     */
    private void showDialogFragment(int duration) {
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(//底部容器的动画
                ObjectAnimator.ofFloat(m_rl_arround, "translationY", frameLayoutHeight, 0),
                ObjectAnimator.ofFloat(m_fl_container, "translationY", frameLayoutHeight, 0)
        );
        animatorSet1.setDuration(duration);
        animatorSet1.start();
        m_iv_down.setImageResource(R.mipmap.icon_location_down);
    }

    /**
     * The reverse of showDialogFragment, moving from 0 down to frameLayoutHeight. Glide loads the
     * up-arrow icon and uses the same image as placeholder and error.
     */
    public void hideDialogFragment(int duration) {
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(//底部容器的动画
                ObjectAnimator.ofFloat(m_rl_arround, "translationY", 0, frameLayoutHeight),
                ObjectAnimator.ofFloat(m_fl_container, "translationY", 0, frameLayoutHeight)
        );
        animatorSet1.setDuration(duration);
        animatorSet1.start();

        Glide.with(getActivity()).load(R.mipmap.icon_location_up).apply(new RequestOptions()
                .placeholder(R.mipmap.icon_location_up).error(R.mipmap.icon_location_up).centerCrop()).into(m_iv_down);
    }

    /**
     * A cluster tap zooms in one stage through getAddressDetail, unless zoom already exceeds the
     * maximum. A single-farm tap opens FarmListActivity with the farm id under "farm". Both
     * handlers return false.
     */
    private void setClusterListener() {
        //添加点击事件监听
        mClusterManager.setOnClusterClickListener(cluster -> {
            //自己设置让地图项目以动画形式移动到中心位置，然后再放大地图到某个层级，
            //如果放大到最大的级别还是包含多个（此时地图中心位置已经没有移动）则显示列表。
            if (mBaiduMap.getMapStatus().zoom > mBaiduMap.getMaxZoomLevel()) {
                return false;
            }
            getAddressDetail(cluster);
            return false;
        });

        mClusterManager.setOnClusterItemClickListener(myItem -> {
            Intent intent = new Intent(getActivity(), FarmListActivity.class);
            intent.putExtra("farm", myItem.getLocateFarmBean().getFarmId());
            startActivity(intent);
            return false;
        });
    }

    /**
     * Sends an empty last_time. On success the response object is turned back into JSON so
     * addMarkers can parse it as a typed list. Null results and the other callbacks do nothing.
     */
    private void getFarmListData() {
        Map<String, String> map = new HashMap<>();
        map.put("last_time", "");
        farmListFarmsModel.getLocateFarm(map, new ObjectCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (null == o) return;
                String json = gson.toJson(o);
                addMarkers(json);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Skips farms that lack latitude or longitude, have a delflag other than 0, or have a status
     * other than 1. Parsing the coordinates uses Double.parseDouble.
     */
    private void addMarkers(String json) {
        List<LocateFarmBean> farmBeans = gson.fromJson(json, new TypeToken<List<LocateFarmBean>>() {
        }.getType());
        if (null == farmBeans) return;
        for (int i = 0; i < farmBeans.size(); i++) {
            if (Util.isEmptyStr(farmBeans.get(i).getLatitude()) || Util.isEmptyStr(farmBeans.get(i).getLongitude()))
                continue;
            if (farmBeans.get(i).getDelflag() != 0) continue;//删除了
            if (farmBeans.get(i).getStatus() != 1) continue;//没上架
            MyItem myItem = new MyItem(new LatLng(Double.parseDouble(farmBeans.get(i).getLatitude()), Double.parseDouble(farmBeans.get(i).getLongitude())));
            myItem.setLocateFarmBean(farmBeans.get(i));
            mLocateFarmList.add(myItem);
        }
        // Computes the visible farms from the current bounds before the items go to the cluster
        // manager.
        filterFarm();
        mClusterManager.addItems(mLocateFarmList);
        //延时后再聚合一次
        mdDisposable = Flowable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) tick -> {
                }).doOnComplete(() -> {
                    mClusterManager.cluster();
                }).subscribe();
        //缩放级别不小于zoomLevel时改为绘制带文字的marker
        mClusterManager.setZoomListener(zoom -> {
            if (zoom < zoomLevel) {
                Runnable runnable = () -> {
                    zoomLevelChange();
                    if (!mMapMarkers.isEmpty()) {
                        mMapMarkers.clear();
                        for (Marker marker : mMarkerList) {
                            marker.remove();
                        }
                        mMarkerList.clear();
                    }
                    setClusterMarkerVisable(true);
                    mdDisposable = Flowable.timer(200L, TimeUnit.MILLISECONDS)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnNext((Consumer<Long>) tick -> {
                            }).doOnComplete(() -> {
                                mClusterManager.cluster();
                            }).subscribe();
                };
                mMapView.post(runnable);
            } else {
                Runnable runnable = () -> {
                    zoomLevelChange();
                    setClusterMarkerVisable(false);
                    List<Integer> lists = new ArrayList<>();
                    // First collects the indexes of the farms inside the current bounds, so the
                    // second loop can key mMapMarkers by those indexes.
                    for (int i = 0; i < mLocateFarmList.size(); i++) {
                        if (mBaiduMap.getMapStatus().bound.contains(mLocateFarmList.get(i).getPosition())) {
                            lists.add(i);
                        }
                    }
                    for (int i = 0; i < lists.size(); i++) {
                        // Markers persist across pans, so only farms that became visible for the
                        // first time since zooming in get a new marker.
                        if (mMapMarkers.get(lists.get(i)) == null) {
                            View view2 = getLayoutInflater().inflate(R.layout.text_value, null);
                            TextView tv_name = view2.findViewById(R.id.tv_name);
                            tv_name.setText(mLocateFarmList.get(lists.get(i)).getLocateFarmBean().getName());
                            MarkerOptions overlayOptions = new MarkerOptions()
                                    .position(mLocateFarmList.get(lists.get(i)).getPosition())
                                    .icon(BitmapDescriptorFactory.fromView(view2));
                            Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                            Bundle bundle1 = new Bundle();
                            // The farm bean rides on the marker so onMarkerClickListener can read
                            // its id. The z-index is the farm's position within this pass's
                            // visible list.
                            bundle1.putSerializable("data", mLocateFarmList.get(lists.get(i)).getLocateFarmBean());
                            marker.setExtraInfo(bundle1);
                            marker.setZIndex(i);
                            mMapMarkers.put(lists.get(i), mLocateFarmList.get(lists.get(i)));
                            mMarkerList.add(marker);
                        }
                    }
                };
                mMapView.post(runnable);
            }
        });
    }

    /**
     * Acts only while tv_search is empty. The hint text that showSearchResult sets for an empty
     * key also makes it non-empty, which stops these reloads until iv_search_del clears it. The
     * previous visible set is compared with the new one by mutual containsAll, so order is
     * ignored: {A,B} against {B,A} means no reload, while {A,B} against {A} reloads.
     */
    private void zoomLevelChange() {
        if (Util.isEmptyStr(m_tv_search.getText().toString())) {
            List<MyItem> tempList = new ArrayList<>();
            if (!mCircleContainsList.isEmpty()) {
                tempList.addAll(mCircleContainsList);
            }
            filterFarm();
            LogUtil.logi(TAG, "list compare" + (tempList.containsAll(mCircleContainsList)
                    && mCircleContainsList.containsAll(tempList)));
            reloadData = !tempList.containsAll(mCircleContainsList) || !mCircleContainsList.containsAll(tempList);
            if (reloadData) {
                String searchFarmIds = getSearchFarmIds();
                // When no farm is visible, the ids argument is "-1" rather than empty.
                searchKey("", Util.isEmptyStr(searchFarmIds) ? "-1" : searchFarmIds);
            }
        }
    }

    /**
     * Rebuilds the visible list from scratch using the map's current bounds.
     */
    private void filterFarm() {
        mCircleContainsList.clear();
        for (int i = 0; i < mLocateFarmList.size(); i++) {
            if (mBaiduMap.getMapStatus().bound.contains(mLocateFarmList.get(i).getPosition())) {
                mCircleContainsList.add(mLocateFarmList.get(i));
            }
        }
    }

    /**
     * Zooms in by stages, centred on the cluster. Below 9 it goes to 9, from 9 to below 11 it goes
     * to 11, and from 11 to below ZOOM_LEVEL it goes to 15. At 15 or more the camera does not
     * move; for example, zoom 10 animates to 11.
     */
    private void getAddressDetail(Cluster<MyItem> cluster) {
        if (mBaiduMap.getMapStatus().zoom < 9) {
            //自己设置让地图移动
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .zoom(9).target(cluster.getPosition()).build()));
        } else if (9 <= mBaiduMap.getMapStatus().zoom && mBaiduMap.getMapStatus().zoom < 11) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .zoom(11).target(cluster.getPosition()).build()));
        } else if (mBaiduMap.getMapStatus().zoom < ZOOM_LEVEL) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().
                    zoom(ZOOM_LEVEL).target(cluster.getPosition()).build()));
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    /**
     * 定位
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stores the latest fix in mCurBDLocation.
            mCurBDLocation = location;

            MyLocationConfiguration configuration
                    = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                    true, null, Color.argb(75, 51, 133, 255),
                    ContextCompat.getColor(BaseApplication.AppContext, R.color.transparent));
            mBaiduMap.setMyLocationConfiguration(configuration);

            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(data);

            // The camera moves to the received fix at zoom 9.
            ms = new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(9).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

        }
    }

    //Marker点击事件监听
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Intent intent = new Intent(getActivity(), FarmListActivity.class);
            Bundle bundle = marker.getExtraInfo();
            if (null == bundle) return true;
            LocateFarmBean data = (LocateFarmBean) bundle.getSerializable("data");
            intent.putExtra("farm", data.getFarmId());
            startActivity(intent);
            return false;
        }
    };


    /**
     * Cluster item that pairs a fixed map position with the farm it represents. Its icon is
     * inflated from map_item_count on every call.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        private LocateFarmBean locateFarmBean;

        MyItem(LatLng latLng) {
            mPosition = latLng;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.map_item_count, null));
        }

        public LocateFarmBean getLocateFarmBean() {
            return locateFarmBean;
        }

        void setLocateFarmBean(LocateFarmBean locateFarmBean) {
            this.locateFarmBean = locateFarmBean;
        }
    }

    /**
     * Returns early when the requested state matches the last one. For example, zooming from 14 to
     * 16 hides every single and cluster marker once, and later pans at 16 return at once.
     */
    private void setClusterMarkerVisable(boolean visible) {
        if (isLastClusterVisable == visible) {
            return;
        }
        for (Marker temp : mClusterManager.getMarkerCollection().getMarkers()) {
            temp.setVisible(visible);
        }
        for (Marker temp : mClusterManager.getClusterMarkerCollection().getMarkers()) {
            temp.setVisible(visible);
        }
        isLastClusterVisable = visible;
    }


    /**
     * The map view follows the fragment's pause and resume, as TextureMapView requires.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Raises zoom by one level, capped at the maximum: 20.5 becomes 21.5, which is clamped to 21.
     */
    private void performZoomIn() {
        float max = mBaiduMap.getMaxZoomLevel();
        float level = mBaiduMap.getMapStatus().zoom + 1;
        level = level > max ? max : level;
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(level);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * Lowers zoom by one level, capped at the minimum: 5.4 becomes 4.4, which is clamped to 5.
     */
    private void performZoomOut() {
        float min = mBaiduMap.getMinZoomLevel();
        float level = mBaiduMap.getMapStatus().zoom - 1;
        level = level < min ? min : level;
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(level);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * Requests min(count, max_recommendcount) numbers from Util.randomCommon in the range 1 to
     * count, and uses each as a 1-based position. It joins the farm ids with commas and drops the
     * trailing comma; for example, three visible farms with a cap of 8 give three ids. An empty
     * list gives "".
     */
    private String getSearchFarmIds() {
        String farmIds = "";
        if (!mCircleContainsList.isEmpty()) {
            int size = mCircleContainsList.size() >= max_recommendcount ? max_recommendcount : mCircleContainsList.size();
            int[] ranInt = Util.randomCommon(1, mCircleContainsList.size(), size);
            String tempIds = "";
            for (int i = 0; i < ranInt.length; i++) {
                tempIds += mCircleContainsList.get(ranInt[i] - 1).getLocateFarmBean().getFarmId() + ",";
            }
            if (!Util.isEmptyStr(tempIds)) {
                if (tempIds.endsWith(",")) {
                    tempIds = tempIds.substring(0, tempIds.length() - 1);
                }
                farmIds = tempIds;
            }
        }
        return farmIds;
    }

    /**
     * An empty key restores the default header, loads the panel without ids and shows the hint in
     * the secondary text colour. A non-empty key is shown in the main text colour and searched by
     * name.
     */
    private void showSearchResult(String key) {
        if (Util.isEmptyStr(key)) {
            resetSearch();
        }
        if (Util.isEmptyStr(key)) {
            searchKey("", "");
            m_tv_search.setText("通过农产品找农场，快来试试吧!");
            m_tv_search.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_8_color));
        } else {
            m_tv_search.setText(key);
            m_tv_search.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_main_color));
            searchKey(key, "");
        }
    }

    /**
     * Restores the default header: the "recommended farms" label with its icon, no count and no
     * title.
     */
    private void resetSearch() {
        m_iv_you.setVisibility(View.VISIBLE);
        m_tv_location.setText("优质农场推荐");
        m_tv_count.setVisibility(View.GONE);
        m_tv_title.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        if (mdDisposable != null) mdDisposable.dispose();
        super.onDestroy();
    }
}
