/*
 * Binds each Share item to a row showing its icon and name; items must be Share instances.
 */
package com.jalretec.Adapter.Share;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalretec.Adapter.BaseHolderAdapter;
import com.jalretec.Bean.Share.Share;
import com.jalretec.Module.R;

import java.util.List;

public class ShareAdapter extends BaseHolderAdapter {
    public ShareAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Share share = (Share) item;
        ImageView imgShare = helper.getView(R.id.img_share);
        // getResoure yields an image resource id, set directly on the view.
        imgShare.setImageResource(share.getResoure());
        TextView txtName = helper.getView(R.id.txt_name);
        txtName.setText(share.getName());
    }
}
