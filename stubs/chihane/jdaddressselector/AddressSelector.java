/** Stand-in for the JDAddressSelector fork (chihane.jdaddressselector): a view that lists the provinces from its DataProvider, then the chosen province's cities, then counties and streets, with a row of tabs naming the choices so far; when a level comes back empty (or a street is chosen) it tells its OnAddressSelectedListener the choice. */
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.ICity;
import chihane.jdaddressselector.model.ICounty;
import chihane.jdaddressselector.model.IProvince;
import chihane.jdaddressselector.model.IStreet;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;
    private static final int LEVEL_STREET = 3;
    private static final int SELECTED_COLOR = Color.parseColor("#E4393C");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final Context mContext;
    private final View mView;
    private final TextView[] mTabs = new TextView[4];
    private final ListView mListView;
    private final LevelAdapter mAdapter = new LevelAdapter();

    /** Each level's list and the position chosen in it (-1 for none). */
    private final List<List<?>> mLevels = new ArrayList<>();
    private final int[] mSelected = {-1, -1, -1, -1};
    private int mShownLevel;

    private DataProvider mDataProvider;
    private OnAddressSelectedListener mListener;

    public AddressSelector(Context context) {
        mContext = context;
        for (int i = 0; i < 4; i++) {
            mLevels.add(null);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(10);
        for (int i = 0; i < 4; i++) {
            TextView tab = new TextView(context);
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int level = i;
            tab.setOnClickListener(v -> showLevel(level));
            tabBar.addView(tab);
            mTabs[i] = tab;
        }
        root.addView(tabBar);
        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> onItemChosen(position));
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));
        mView = root;
        updateTabs();
    }

    /** Asks the provider for the provinces and lists them. */
    public void setDataProvider(DataProvider dataProvider) {
        mDataProvider = dataProvider;
        mDataProvider.provideProvinces(data -> onLevelLoaded(LEVEL_PROVINCE, data));
    }

    public View getView() {
        return mView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    private void onItemChosen(int position) {
        int level = mShownLevel;
        mSelected[level] = position;
        for (int i = level + 1; i < 4; i++) {
            mLevels.set(i, null);
            mSelected[i] = -1;
        }
        updateTabs();
        mAdapter.notifyDataSetChanged();
        switch (level) {
            case LEVEL_PROVINCE:
                mDataProvider.provideCitiesWith(((IProvince) chosen(LEVEL_PROVINCE)).getId(),
                        (List<ICity> data) -> onLevelLoaded(LEVEL_CITY, data));
                break;
            case LEVEL_CITY:
                mDataProvider.provideCountiesWith(((ICity) chosen(LEVEL_CITY)).getId(),
                        (List<ICounty> data) -> onLevelLoaded(LEVEL_COUNTY, data));
                break;
            case LEVEL_COUNTY:
                mDataProvider.provideStreetsWith(((ICounty) chosen(LEVEL_COUNTY)).getId(),
                        (List<IStreet> data) -> onLevelLoaded(LEVEL_STREET, data));
                break;
            default:
                notifySelected();
                break;
        }
    }

    /** Shows a level's list; an empty list below the provinces means the choice is complete. */
    private void onLevelLoaded(int level, List<?> data) {
        if (level > LEVEL_PROVINCE && (data == null || data.isEmpty())) {
            notifySelected();
            return;
        }
        mLevels.set(level, data);
        showLevel(level);
    }

    private void showLevel(int level) {
        if (mLevels.get(level) == null) {
            return;
        }
        mShownLevel = level;
        updateTabs();
        mAdapter.notifyDataSetChanged();
        if (mSelected[level] >= 0) {
            mListView.setSelection(mSelected[level]);
        }
    }

    private void notifySelected() {
        if (mListener != null) {
            mListener.onAddressSelected((Province) chosen(LEVEL_PROVINCE), (City) chosen(LEVEL_CITY),
                    (County) chosen(LEVEL_COUNTY), (Street) chosen(LEVEL_STREET));
        }
    }

    private Object chosen(int level) {
        List<?> list = mLevels.get(level);
        return list == null || mSelected[level] < 0 ? null : list.get(mSelected[level]);
    }

    /** Each loaded level gets a tab with its choice, or "请选择" while nothing is chosen there. */
    private void updateTabs() {
        for (int i = 0; i < 4; i++) {
            TextView tab = mTabs[i];
            Object item = chosen(i);
            tab.setVisibility(mLevels.get(i) == null ? View.GONE : View.VISIBLE);
            tab.setText(item == null ? "请选择" : nameOf(item));
            tab.setTextColor(i == mShownLevel ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private static String nameOf(Object item) {
        if (item instanceof IProvince) {
            return ((IProvince) item).getName();
        } else if (item instanceof ICity) {
            return ((ICity) item).getName();
        } else if (item instanceof ICounty) {
            return ((ICounty) item).getName();
        }
        return ((IStreet) item).getName();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    private class LevelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            List<?> list = mLevels.get(mShownLevel);
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return mLevels.get(mShownLevel).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView != null ? (TextView) convertView : new TextView(mContext);
            int padding = dp(12);
            item.setPadding(padding, padding, padding, padding);
            item.setText(nameOf(getItem(position)));
            item.setTextColor(position == mSelected[mShownLevel] ? SELECTED_COLOR : NORMAL_COLOR);
            return item;
        }
    }
}
