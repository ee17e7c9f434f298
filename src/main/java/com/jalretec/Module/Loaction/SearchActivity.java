/*
 * Search entry screen. It loads hot-recommendation tags from FarmListFarmsModel, shows stored
 * history keywords, and handles keyboard searches and tag taps. Every search has two outcomes: in
 * home mode it opens SearchResultActivity with the key; otherwise it posts a sticky SearchEvent
 * and finishes. Each search then appends the trimmed key to a JSON string list kept in
 * SharedPreferences. The history row is built once, in init, from that stored list in reverse
 * order; the delete icon clears both the stored list and the row.
 */
package com.jalretec.Module.Loaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalretec.Bean.farmGoods.HotRecommendBean;
import com.jalretec.CallBack.ObjectCallBack;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Util.DialogUtil;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.views.ClearEditText;
import com.jalretec.views.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:    搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.fl_search)
    FlowLayout m_fl_search;
    @BindView(R.id.tv_cancel)
    TextView m_tv_cancel;
    /**
     * Public, unlike the other bound views, so code outside this class can reach the search box.
     */
    @BindView(R.id.cet_search)
    public
    ClearEditText m_cet_search;
    @BindView(R.id.fl_history_search)
    FlowLayout m_fl_history_search;

    @BindView(R.id.iv_history_delete)
    ImageView m_iv_history_delete;

    private String TAG = "SearchActivity";

    private FarmListFarmsModel farmListFarmsModel = new FarmListFarmsModel();
    private List<HotRecommendBean> mDatas = new ArrayList<>();

    /**
     * serializeNulls makes Gson write null list entries as JSON null instead of dropping them.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * Read from the ishome extra, defaulting to true when the extra is absent; it decides between
     * opening results and posting an event back.
     */
    private boolean isHome = true;

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    /**
     * Setting the listener right after super.onCreate relies on the base class having already
     * bound the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_iv_history_delete.setOnClickListener(this);
        isHome = getIntent().getBooleanExtra("ishome", true);

        init();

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

    }

    private void init() {
        HashMap<String, String> p = new HashMap<>();
        // Each tag in the returned list becomes a view in the hot flow layout; a null or empty
        // result adds nothing, and the failure, error and completion callbacks are ignored.
        farmListFarmsModel.getHotRecommendBean(p, new ObjectCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }

                List<HotRecommendBean> contact = (List<HotRecommendBean>) data;
                if (contact != null && !contact.isEmpty()) {
                    for (int i = 0; i < contact.size(); i++) {
                        addTextView(contact.get(i));
                    }
                }

            }

            @Override
            public void onFailure(String status) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        });
        m_tv_cancel.setOnClickListener(this);
        GradientDrawable drawable = (GradientDrawable) m_cet_search.getBackground();
        drawable.setStroke(2, Color.parseColor("#979797"));
        drawable.setCornerRadius(AutoSizeUtils.pt2px(this, 30));
        // On the keyboard's search action the keyboard is hidden, with any exception ignored. In
        // home mode even empty text opens results and is recorded. In the other mode empty text
        // shows a short message and returns early without recording, while non-empty text is
        // posted and the activity finishes. Returning true marks the action as consumed.
        m_cet_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(m_cet_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
                if (isHome) {
                    goSearchResult(m_cet_search.getText().toString());
                } else {
                    if (TextUtils.isEmpty(m_cet_search.getText().toString())) {
                        DialogUtil.showDialogShort(this, "搜索词不能为空", 1000);
                        return true;
                    }
                    SearchEvent event1 = new SearchEvent();
                    event1.setKey(m_cet_search.getText().toString());
                    EventBus.getDefault().postSticky(event1);
                    finish();
                }
                addHistroyKeyWordItem(m_cet_search.getText().toString().trim());
                return true;
            }
            return false;
        });

        // The stored list keeps keys oldest first, so reversing shows the newest first; stored
        // ["a","b"] appears as b then a. Each item's tag holds its key.
        if (getHistroyKeyWord() != null) {
            List<String> contact = getHistroyKeyWord();
            Collections.reverse(contact);
            for (int i = 0; i < contact.size(); i++) {
                View child = getLayoutInflater().inflate(R.layout.item_history_search, m_fl_history_search, false);
                TextView item = child.findViewById(R.id.tv_history_key);
                item.setOnClickListener(new HistoryListener(contact.get(i)));
                item.setText(contact.get(i));
                item.setTag(contact.get(i));
                m_fl_history_search.addView(child);
            }
        }

    }

    private void goSearchResult(String key) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("searchkey", key);
        ActivityUtils.startActivity(intent);
    }


    /**
     * Reads the stored JSON array from the histroy preferences file; when no value is saved, the
     * default "[]" yields an empty list.
     */
    public List getHistroyKeyWord() {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        String history = getSharedPreferences("histroy", Context.MODE_PRIVATE).getString("histroy_search", "[]");
        List histroyList = gson.fromJson(history, type);
        return histroyList;
    }

    /**
     * Appends the key only if it is not already present, so a repeated key keeps its original
     * place. Example: ["a","b"] with "c" becomes ["a","b","c"], while with "a" it stays unchanged.
     * The history row on screen is not updated here; new entries appear the next time init builds
     * it.
     */
    public void addHistroyKeyWordItem(String key) {
        String history = getSharedPreferences("histroy", Context.MODE_PRIVATE).getString("histroy_search", "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List histroyList = gson.fromJson(history, type);
        if (histroyList != null && !histroyList.isEmpty()) {
            for (int i = 0; i < histroyList.size(); i++) {
                if (!histroyList.contains(key)) {
                    histroyList.add(key);
                }
            }
        } else {
            histroyList.add(key);
        }
        getSharedPreferences("histroy", Context.MODE_PRIVATE).edit().putString("histroy_search", gson.toJson(histroyList)).apply();
    }

    /**
     * Removing the key makes the next read fall back to "[]", an empty history.
     */
    public void clearHistorKeyWord() {
        getSharedPreferences("histroy", Context.MODE_PRIVATE).edit().remove("histroy_search").apply();
    }

    /**
     * Each hot tag shows the bean's name and stores its id as the view tag. The inflated view is
     * added only while the flow layout field is non-null.
     */
    private void addTextView(HotRecommendBean contact) {
        View child = getLayoutInflater().inflate(R.layout.item_hot_search, m_fl_search, false);
        TextView item = (TextView) child.findViewById(R.id.tv_key);
        item.setOnClickListener(new HotRecommendListener(contact));
        GradientDrawable drawable = (GradientDrawable) item.getBackground();
        drawable.setColor(Color.parseColor("#FFFFFF"));
        item.setText(contact.getName());
        item.setTag(contact.getId());
        if (m_fl_search != null) {
            m_fl_search.addView(child);
        }
    }

    /**
     * Gives a tapped history key the same outcome as a keyboard search, then records it again; an
     * existing key is not duplicated.
     */
    class HistoryListener implements View.OnClickListener {
        String historyKey;

        HistoryListener(String historyKey) {
            this.historyKey = historyKey;
        }

        @Override
        public void onClick(View v) {
            if (isHome) {
                goSearchResult(historyKey);
            } else {
                SearchEvent event = new SearchEvent();
                event.setKey(historyKey);
                EventBus.getDefault().postSticky(event);
                finish();
            }
            addHistroyKeyWordItem(historyKey.trim());
        }
    }

    /**
     * Searches by the bean's name rather than its id, and records the trimmed name in history.
     */
    class HotRecommendListener implements View.OnClickListener {
        HotRecommendBean mBean;

        HotRecommendListener(HotRecommendBean bean) {
            mBean = bean;
        }

        @Override
        public void onClick(View v) {
            mBean.getId();
            if (isHome) {
                goSearchResult(mBean.getName());
            } else {
                SearchEvent event = new SearchEvent();
                event.setKey(mBean.getName());
                EventBus.getDefault().postSticky(event);
                finish();
            }
            addHistroyKeyWordItem(mBean.getName().trim());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_history_delete:
                clearHistorKeyWord();
                m_fl_history_search.removeAllViews();
                break;
        }
    }


    /**
     * The focused-view input-method fix runs while m_cet_search is still bound, before the base
     * teardown, and the EventBus unregistration comes after it.
     */
    @Override
    protected void onDestroy() {
        FixInputMethodMemory.fixFocusedViewLeak(this, m_cet_search);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted sticky, so a subscriber that registers after this screen finishes still receives the
     * last key; count is never set here and stays 0.
     */
    static class SearchEvent {
        private String key = "";
        private int count = 0;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
