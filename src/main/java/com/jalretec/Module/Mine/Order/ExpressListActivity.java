/*
 * Lists express companies for the user to pick one, sorted by the pinyin of their names. A side
 * bar jumps to a letter and a search box filters as the user types. Tapping a row returns the
 * company id and name to the caller as the activity result. The list comes from a DiskLruCache
 * entry when one exists, and the server is asked for a fresh copy in either case. Each server copy
 * is sorted, written back to the cache on a background thread, and replaces the adapter.
 */
package com.jalretec.Module.Mine.Order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.disklrucache.DiskLruCache;
import com.jalretec.Adapter.Order.LifePublishSortViewAdapter;
import com.jalretec.Bean.Order.ExpressInfoBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.Mine.Order.models.OrderModel;
import com.jalretec.Module.R;
import com.jalretec.Util.FileUtil;
import com.jalretec.Util.LogUtil;
import com.jalretec.Util.ThreadPoolManager;
import com.jalretec.Util.Util;
import com.jalretec.views.ClearEditText;
import com.jalretec.views.sort.CharacterParser;
import com.jalretec.views.sort.PinyinComparator;
import com.jalretec.views.sort.SideBar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快递公司列表
 */
public class ExpressListActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ExpressListActivity";

    private SideBar sidebar;
    private ListView listView;
    private TextView dialog;
    @BindView(R.id.iv_back)
    ImageView m_iv_back;
    /**
     * 输入框
     */
    @BindView(R.id.cet_search)
    ClearEditText m_cet_search;

    private LifePublishSortViewAdapter mAreaAdapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * Source of the company list; initExpressList calls its getDeliver and receives the list of
     * beans in onSuccess.
     */
    private OrderModel orderModel = new OrderModel();
    /**
     * Gson that also writes null fields, so cached JSON keeps every bean field even when empty.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * KEY names both the incoming extra, which is the simple name of the currently chosen company,
     * and the outgoing result extra, which is the chosen company's id. VALUE carries the chosen
     * company's name back.
     */
    public static String KEY = "key";
    public static String VALUE = "value";
    /**
     * Key of the single DiskLruCache entry that holds the whole list as JSON.
     */
    private final String EXPRESS_LIST = "express_list";
    /**
     * Simple name passed in by the caller; the matching company is marked checked when a server
     * list arrives.
     */
    private String mTag = "";

    /**
     * Current full list shown and filtered. It is replaced with a new list, not edited, whenever
     * cache or server data arrives.
     */
    private List<ExpressInfoBean.DataBean> mListData = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_expresslist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        // Binds again and at once unbinds that new binding, which nulls the two fields bound by
        // ButterKnife.
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        characterParser = CharacterParser.getInstance();
        mTag = getIntent().getStringExtra(KEY);
        TextView name = findViewById(R.id.tv_title);
        name.setText("选择快递公司");
        m_iv_back.setOnClickListener(this);
        initComponent();
    }

    /**
     * Fills in each bean's full pinyin and its first letter in upper case, for sorting and for the
     * side bar. For example, a name whose pinyin starts with "s" gets "S", and one whose first
     * character is not A to Z gets "#". Each name must yield a non-empty pinyin, or substring
     * throws. The beans are the same objects as in the input list.
     */
    private List<ExpressInfoBean.DataBean> getData(List<ExpressInfoBean.DataBean> listData) {
        List<ExpressInfoBean.DataBean> sortList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            String pinyin = characterParser.getSelling(listData.get(i).getExpName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            ExpressInfoBean.DataBean data = listData.get(i);
            data.setChecked(listData.get(i).isChecked());
            data.setPinYin(pinyin);
            if (sortString.matches("[A-Z]")) {
                data.setFirstPinYin(sortString);
            } else {
                data.setFirstPinYin("#");
            }
            sortList.add(data);
        }
        for (int i = 0; i < sortList.size(); i++) {
            if (sortList.get(i).getFirstPinYin().equals("#")) {
            }
        }
        return sortList;
    }


    private void initComponent() {
        sidebar = findViewById(R.id.sidebar);
        listView = findViewById(R.id.listview);
        dialog = findViewById(R.id.dialog);
        sidebar.setTextView(dialog);

        // Starts with the empty list, so the side bar has an adapter even before any data is set
        // on the ListView.
        mAreaAdapter = new LifePublishSortViewAdapter(this, mListData);
        sidebar.setOnTouchingLetterChangedListener(s -> {
            // The adapter returns -1 when no row starts with the touched letter, and the list is
            // then left where it is.
            int position = mAreaAdapter.getPositionForSelection(s.charAt(0));
            if (position != -1) {
                listView.setSelection(position);
            }

        });


        // An empty string means no cache entry, a failed read, or a cache wiped because the app
        // version code changed.
        String expressList = getExpressList();
        if (Util.isEmptyStr(expressList)) {
            //TODO 如果没有缓存 就从网络获取
            initExpressList();
        } else {
            mListData.clear();
            //TODO 缓存
            String result = getExpressList();
            // The cached JSON was stored already sorted and with pinyin filled in, so it is shown
            // without calling getData.
            mListData = gson.fromJson(result, new TypeToken<List<ExpressInfoBean.DataBean>>() {
            }.getType());
            mAreaAdapter = new LifePublishSortViewAdapter(this, mListData);
            listView.setAdapter(mAreaAdapter);

            //TODO 同时调用接口,用于更新缓存数据
            initExpressList();
        }

        listView.setOnItemClickListener((parent, view, position, id) -> {
            //这里要利用adapter.getItem(position)来获取当前position所对应的对象
            ExpressInfoBean.DataBean bean = (ExpressInfoBean.DataBean) parent.getItemAtPosition(position);
            mAreaAdapter.notifyDataSetChanged();
            String name = bean.getExpName();
            Integer expCode = bean.getId();
            Intent intent = new Intent();
            // The id is boxed as an Integer extra, so the caller reads it as an int under KEY.
            intent.putExtra(KEY, expCode);
            intent.putExtra(VALUE, name);
            setResult(RESULT_OK, intent);
            finish();
        });
        m_cet_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every change, including a cleared box, which shows the full list
                // again.
                filterData(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // A company matches if its name or simple name contains the input, or if the pinyin of
        // either starts with it, all ignoring case. For example, typing "zh" matches any company
        // whose name's pinyin starts with "ZH".
        List<ExpressInfoBean.DataBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // With empty input this is the same list object as mListData, so the sort below
            // reorders mListData itself.
            filterDateList = mListData;
        } else {
            filterDateList.clear();
            for (ExpressInfoBean.DataBean sortModel : mListData) {
                String name = sortModel.getExpName();
                String simpleName = sortModel.getSimpleName();
                if (name.toUpperCase().contains(filterStr.toUpperCase())
                        || //中文
                    characterParser.getSelling(name).toUpperCase()
                            .startsWith(filterStr.toUpperCase())
                        || //英文
                        simpleName.toUpperCase().contains(filterStr.toUpperCase())
                        || //中文
                        characterParser.getSelling(simpleName).toUpperCase().startsWith(filterStr.toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, new PinyinComparator());
        mAreaAdapter.updateListView(filterDateList);
    }


    private void initExpressList() {
        //设置参数
        try {
            Map<String, String> params = new HashMap<>();
            // An empty update_time is sent with every request.
            params.put("update_time", "");
            orderModel.getDeliver(params, new ObjectCallBack() {
                @Override
                public void onSuccess(Object result) {
                    // A null result leaves whatever list is already shown, from the cache or
                    // empty.
                    if (result == null) return;
                    List<ExpressInfoBean.DataBean> listData = getData(((List<ExpressInfoBean.DataBean>) result));
                    // Sorted before serializing, so the cached copy is already in display order.
                    Collections.sort(listData, new PinyinComparator());
                    //TODO 缓存到本地
                    String jsonStr = gson.toJson(listData);
                    // Disk writes go to the thread pool so the UI thread is not blocked.
                    Runnable runnable = () -> {
                        saveExpressList(jsonStr);
                    };
                    ThreadPoolManager.getInstance().execute(runnable);

                    // Only the first company whose simple name equals mTag is checked. The JSON
                    // saved above was built before this, so the cache never stores a checked flag.
                    if (!Util.isEmptyStr(mTag)) {
                        for (int i = 0; i < listData.size(); i++) {
                            if (listData.get(i).getSimpleName().equals(mTag)) {
                                listData.get(i).setChecked(true);
                                break;
                            }
                        }
                    }

                    mListData = listData;
                    // A new adapter is set rather than updating the old one, and later filtering
                    // works from this list.
                    mAreaAdapter = new LifePublishSortViewAdapter(ExpressListActivity.this, listData);
                    listView.setAdapter(mAreaAdapter);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onFailure(String result) {
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            LogUtil.logi(TAG, "initAreaOption e", e.getMessage());
        }
    }


    /**
     * Opens the cache on each call with the app version code as its version, so an app update
     * discards the old entry. Returns an empty string when nothing is stored or on IOException;
     * the snapshot and the cache are closed in both paths.
     */
    private String getExpressList() {
        DiskLruCache.Snapshot snapShot;
        try {
            File diskCacheDir = FileUtil.getDiskCacheDir(this, "expresslist");
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            DiskLruCache cache = DiskLruCache.open(diskCacheDir, Util.getVersionCode(this), 1, 100 * 1024 * 1024);
            try {
                snapShot = cache.get(EXPRESS_LIST);
                String expressList = "";
                if (snapShot != null) {
                    try {
                        // Index 0 because each entry holds a single value, as set by the
                        // valueCount of 1 when the cache is opened.
                        expressList = FileUtil.inputStream2String(snapShot.getInputStream(0));
                    } finally {
                        snapShot.close();
                    }
                }
                return expressList;
            } finally {
                cache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the same cache directory and, when an editor is obtained, writes the JSON on a new
     * thread. The cache stays open until that thread finishes and closes it.
     */
    private void saveExpressList(String resultStr) {
        DiskLruCache.Editor editor;

        try {
            File diskCacheDir = FileUtil.getDiskCacheDir(this, "expresslist");
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            DiskLruCache cache = DiskLruCache.open(diskCacheDir, Util.getVersionCode(this), 1, 10 * 1024 * 1024);
            // DiskLruCache returns null here if the entry is already being edited, for example by
            // an overlapping save, and no write happens.
            editor = cache.edit(EXPRESS_LIST);
            cache.flush();
            if (null != editor) {
                // The write and the commit run on a new thread, which closes the cache when they
                // are done.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            OutputStream outputStream = editor.newOutputStream(0);
                            boolean result = writeToStream(resultStr, outputStream);
                            // Commit only after a complete write, so a failed write leaves the
                            // previous entry in place through abort.
                            if (result) {
                                //只有写入成功之后才commit
                                editor.commit();
                            } else {
                                editor.abort();
                            }

                            LogUtil.logi(TAG, "DiskLruCache 缓存成功");
                        } catch (Exception e) {
                            LogUtil.logi(TAG, "DiskLruCache 缓存失败");
                            LogUtil.logi(TAG, "editor error" + e.getMessage());
                        } finally {
                            try {
                                cache.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();

            } else {
                // No editor means nothing to write, so the cache is closed here instead of by the
                // writer thread.
                cache.close();
            }
        } catch (IOException e) {
            LogUtil.logi(TAG, "DiskLruCache 缓存失败");
            e.printStackTrace();
        }
    }

    /**
     * 将数据写入磁盘
     *
     * @param inputStr 要写入的字符串
     * @return true-存储成功，false-存储失败
     */
    private boolean writeToStream(String inputStr, OutputStream outputstream) {
        // Copies the UTF-8 bytes of the string into the given stream, one byte at a time through 8
        // KB buffers. Closing the buffered output in finally flushes it and closes the editor's
        // stream before the caller commits. A failed close is only logged and does not change the
        // returned value.
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        ByteArrayInputStream inputStream1;
        int b;
        try {
            inputStream1 = new ByteArrayInputStream(inputStr.getBytes("UTF-8"));
            inputStream = new BufferedInputStream(inputStream1, 8 * 1024);
            outputStream = new BufferedOutputStream(outputstream, 8 * 1024);

            while ((b = inputStream.read()) != -1) {
                outputStream.write(b);
            }
            return true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
