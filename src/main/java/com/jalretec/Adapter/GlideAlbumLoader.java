/*
 * Feeds images to the album picker: a file goes through its path, network URLs load fit-center
 * with a placeholder, and anything else is loaded as a local file.
 */
package com.jalretec.Adapter;

import android.webkit.URLUtil;
import android.widget.ImageView;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.jalretec.Module.R;
import com.jalretec.Util.ImageLoader;

public class GlideAlbumLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        // URLUtil accepts only http and https here; a null or other path falls to the file branch.
        if (URLUtil.isNetworkUrl(url))
            ImageLoader.loadFitCenter(imageView.getContext(), url, imageView, R.mipmap.empty, R.mipmap.icon_no_pic);
        else
            ImageLoader.loadCenterFitFile(imageView.getContext(), url, imageView, R.mipmap.icon_no_pic);
    }
}
