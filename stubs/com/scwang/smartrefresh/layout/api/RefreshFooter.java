/** Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a footer view for the load-more states. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Shows the given load-more state; returns whether the footer then has anything to show. */
    boolean onLoadStateChanged(boolean loading, boolean finished, boolean noMoreData);
}
