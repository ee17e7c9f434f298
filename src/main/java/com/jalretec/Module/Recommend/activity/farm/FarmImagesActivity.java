/*
 * A full-screen picture viewer. initView copies the URLs into photos, then showPhotos builds one
 * ImageView per URL as the pager's pages. It opens the requested page and keeps the "n/total"
 * indicator in step with swipes. A subclass may fill photos from another extra before calling
 * showPhotos itself.
 */
package com.jalretec.Module.Recommend.activity.farm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalretec.Adapter.FarmGoodsType.FarmImagesAdapter;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;
import com.jalretec.views.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full screen: the URLs of the String list extra "photolist", opened at the int extra
 * "position", with "n/total" under them. A tap on a picture closes the screen.
 */
public class FarmImagesActivity extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.view_pager)
    PhotoViewPager viewPager;
    @BindView(R.id.txt_indicator)
    TextView txtIndicator;

    /**
     * Read by showPhotos and showIndicator; it must hold every URL before showPhotos runs, because
     * the pages are built from it only once.
     */
    protected final List<String> photos = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_images;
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
        ArrayList<String> photoList = getIntent().getStringArrayListExtra("photolist");
        // A missing extra leaves photos empty, so the pager has no pages and the indicator stays
        // blank.
        if (photoList != null) {
            photos.addAll(photoList);
        }
        showPhotos(getIntent().getIntExtra("position", 0));
    }

    /** Shows the pictures of {@link #photos}, opened at the given one. */
    protected void showPhotos(int position) {
        List<View> views = new ArrayList<>();
        for (String url : photos) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.loadFitCenterActivity(this, url, imageView, R.mipmap.icon_no_pic, R.mipmap.icon_no_pic);
            // A tap on any picture closes the activity.
            imageView.setOnClickListener(v -> finish());
            views.add(imageView);
        }
        viewPager.setAdapter(new FarmImagesAdapter(views, null));
        // Keeps the indicator in step when the user swipes to another page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Only in-range positions move the pager, and page 0 is already current. Example: position
        // 5 with 3 photos stays on page 0.
        if (position > 0 && position < photos.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Covers the starting page, for which no onPageSelected may fire, so the indicator is not
        // left blank.
        showIndicator(viewPager.getCurrentItem());
    }

    /**
     * Pages count from 0, so page 2 of 3 shows "3/3". With no photos the text is blank instead of
     * "1/0".
     */
    private void showIndicator(int position) {
        txtIndicator.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked(View view) {
        finish();
    }
}
