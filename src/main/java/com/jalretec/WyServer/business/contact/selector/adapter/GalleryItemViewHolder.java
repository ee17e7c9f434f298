/*
 * Holds the HeadImageView reference for one gallery list item.
 */
package com.jalretec.WyServer.business.contact.selector.adapter;

import com.jalretec.WyServer.common.ui.imageview.HeadImageView;

class GalleryItemViewHolder {
    HeadImageView imageView;
}
