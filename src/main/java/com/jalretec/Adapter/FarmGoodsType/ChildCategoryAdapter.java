/*
 * Binds child categories as grid cells with a name and a picture. The layout id comes from the
 * caller; AllCategoryRightAdapter passes R.layout.item_child_category.
 */
package com.jalretec.Adapter.FarmGoodsType;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

import java.util.List;

/*
 * 二级分类adapter
 */
public class ChildCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean.DataBean.ChildrenBean, BaseViewHolder> {

    public ChildCategoryAdapter(int layoutResId, List<GoodsCategoryBean.DataBean.ChildrenBean> mList) {
        super(layoutResId, mList);
    }

    /**
     * The picture goes through ImageLoader.loadCenterCrop with the item's picUrl, the cell's
     * iv_good_logo view and R.mipmap.empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean.DataBean.ChildrenBean item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.getName());
        ImageLoader.loadCenterCrop(helper.itemView.getContext(), item.getPicUrl(), (ImageView) helper.getView(R.id.iv_good_logo), R.mipmap.empty);
    }

}
