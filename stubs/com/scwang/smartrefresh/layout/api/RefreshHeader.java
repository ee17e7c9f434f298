/** Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a header view, shown while the layout refreshes. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
