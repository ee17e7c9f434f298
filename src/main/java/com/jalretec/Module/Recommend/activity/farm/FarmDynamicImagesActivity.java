package com.jalretec.Module.Recommend.activity.farm;

import android.widget.TextView;

import butterknife.BindView;

import com.jalretec.Bean.farmGoods.FarmDynamicBean;
import com.jalretec.Module.R;

/**
 * A farm news post's pictures full screen: the post comes as the extra "farmDynamicBean"
 * (FarmDynamicBean.DataBean.ListBean), opened at the picture of the int extra "position", with
 * "n/total" and the post's text under them. A tap on a picture closes the screen.
 */
public class FarmDynamicImagesActivity extends FarmImagesActivity {
    @BindView(R.id.txt_content)
    TextView txtContent;

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_dynamic_images;
    }

    @Override
    protected void initView() {
        FarmDynamicBean.DataBean.ListBean bean =
                (FarmDynamicBean.DataBean.ListBean) getIntent().getSerializableExtra("farmDynamicBean");
        if (bean != null) {
            txtContent.setText(bean.getContent());
            if (bean.getNews_farm() != null) {
                for (FarmDynamicBean.DataBean.ListBean.NewsFarmBean newsFarmBean : bean.getNews_farm()) {
                    photos.add(newsFarmBean.getImage());
                }
            }
        }
        showPhotos(getIntent().getIntExtra("position", 0));
    }
}
