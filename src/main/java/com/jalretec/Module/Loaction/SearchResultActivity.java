/*
 * Shows farm search results for the key passed in the "searchkey" intent extra. onCreate reads the
 * key and binds the views, then init puts the key in the search bar, places a
 * FarmCategoryListFragment in fl_container, opens a loading dialog and asks the fragment to search
 * with a parameter map. The fragment answers through SearchResultListener: getResultCount shows a
 * banner with the count in green, and searchAll hides the banner. Both callbacks close the dialog.
 * Cancel closes the screen, and tapping the search text opens SearchActivity again.
 */
package com.jalretec.Module.Loaction;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Module.Recommend.fragment.FarmCategoryListFragment;
import com.jalretec.Module.Recommend.models.FarmListFarmsModel;
import com.jalretec.Util.FixInputMethodMemory;
import com.jalretec.Util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_cancel)
    TextView m_tv_cancel;
    @BindView(R.id.tv_search)
    TextView m_tv_search;
    @BindView(R.id.tv_search_result)
    TextView m_tv_search_result;
    @BindView(R.id.rl_search_result)
    RelativeLayout m_rl_search_result;
    private String searchKey ="";
    private FarmListFarmsModel farmListFarmsModel =new FarmListFarmsModel();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before init runs, because init writes the key into the search bar and into the
        // request map.
        searchKey = getIntent().getStringExtra("searchkey");
        // Views must be bound before init, which sets m_tv_search, and before the listener, which
        // uses the result views.
        ButterKnife.bind(this);
        init();
        m_tv_cancel.setOnClickListener(this);
        m_tv_search.setOnClickListener(this);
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
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_searchresult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_search:
                // Any SearchActivity still in the stack is closed first, so the one started below
                // is the only instance. This screen itself stays open.
                if (ActivityUtils.isActivityExistsInStack(SearchActivity.class)){
                    ActivityUtils.finishActivity(SearchActivity.class);
                }
                ActivityUtils.startActivity(SearchActivity.class);
                break;
        }
    }
    private void init()
    {
        // The dialog stays up until the fragment calls either listener method, and each of them
        // calls dismissDialog.
        showLoadingDialog(true);
        m_tv_search.setText(searchKey);
        FarmCategoryListFragment farmCategoryListFragment=
                FarmCategoryListFragment.newInstance(-1,"");
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.fl_container,farmCategoryListFragment)
                .commit();
        // Always asks for the first page, with the page size from the JsonUtil config. Only
        // "search" carries the user's key; the name and id filters go empty.
        Map<String,String> paramsmap=new HashMap<String,String>();
        paramsmap.put("page","1");
        paramsmap.put("page_size",""+ JsonUtil.getConfigPageSizeNormal());
        paramsmap.put("goods_name","");
        paramsmap.put("goods_list",JsonUtil.getGoodsListSize());
        paramsmap.put("ids","");
        paramsmap.put("search", searchKey);
        farmCategoryListFragment.searchFarmData(paramsmap);
        farmCategoryListFragment.setSearchResultListener(new FarmCategoryListFragment.SearchResultListener() {
            @Override
            public void getResultCount(int count) {
                m_rl_search_result.setVisibility(View.VISIBLE);
                dismissDialog();
                // Example: key "a1" with count 12 gives "共找到“a1”相关 12 个农产品".
                String s = "共找到“"+searchKey+"”相关 "+count +" "+"个农产品";

                // the count follows the search key, which may itself contain digits
                int indexTo=s.lastIndexOf(""+count);

                SpannableString spannableString = new SpannableString(s);

                // highlight the result count
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3A3A3A")), 0, indexTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // For that example, lastIndexOf("12") is 10 and the count is two characters long,
                // so the green span covers indices 10 up to 12 exclusive.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#63B44B")), indexTo, indexTo+(""+count).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The tail after the count, from index 12 to the end, gets the same dark colour as
                // the prefix.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3A3A3A")), indexTo+(""+count).length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                m_tv_search_result.setText(spannableString);
            }

            @Override
            public void searchAll() {
                // When the fragment reports the whole-list case, the banner is hidden instead of
                // showing a count.
                m_rl_search_result.setVisibility(View.GONE);
                dismissDialog();
            }
        });
    }
    @Override
    protected void onDestroy() {
        //解决输入法引起的内存泄露
        FixInputMethodMemory.fixFocusedViewLeak(this,null);
        super.onDestroy();
    }
}
