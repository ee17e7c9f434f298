/**
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a layout that holds one
 * content view with an optional header above and footer below. Dragging down at the top of the
 * content (or autoRefresh) starts a refresh, dragging up at its end starts a load-more; the
 * listeners are called and the header/footer stay shown until the code finishes the state.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByCode;
    private boolean enableOverScrollDrag;
    private boolean enableFooterFollowWhenLoadFinished;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableScrollContentWhenLoaded = true;

    private boolean refreshing;
    private boolean loading;
    private boolean loadFinished;
    private boolean noMoreData;

    private float downY;
    private int drag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- header, footer, listeners and switches ----

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateViews();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (!loadMoreSetByCode) {
            enableLoadMore = true;
        }
        updateViews();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        if (!loadMoreSetByCode && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCode = true;
        enableLoadMore = enabled;
        updateViews();
        return this;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /**
     * This switch, like the footer-follow and scroll-content ones below, is only stored and never
     * read here, so none of them changes behaviour; in the library they allow bouncing past the
     * content's ends, keep the footer moving with the content after no-more-data, and scroll new
     * items into view after a load.
     */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        enableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        enableScrollContentWhenLoaded = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        updateViews();
        return this;
    }

    // ---- starting and finishing ----

    /** Starts a refresh as if the user pulled: the header shows and onRefresh runs on the main thread. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        run(delayed, () -> {
            refreshing = false;
            updateViews();
        });
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        run(delayed, () -> {
            if (loading) {
                loadFinished = true;
            }
            loading = false;
            updateViews();
        });
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        updateViews();
        return this;
    }

    private void run(int delayed, Runnable action) {
        if (delayed > 0) {
            handler.postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    private void startRefresh() {
        refreshing = true;
        loadFinished = false;
        updateViews();
        handler.post(() -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        });
    }

    private void startLoadMore() {
        loading = true;
        loadFinished = false;
        updateViews();
        handler.post(() -> {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(this);
            }
        });
    }

    private boolean canLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        View view = content();
        boolean contentFull = view != null && (view.canScrollVertically(1) || view.canScrollVertically(-1));
        return contentFull || enableLoadMoreWhenContentNotFull;
    }

    private void updateViews() {
        if (header != null) {
            header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            boolean shown = footer.onLoadStateChanged(loading, loadFinished, noMoreData);
            footer.getView().setVisibility(enableLoadMore && shown ? VISIBLE : GONE);
        }
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                drag = dragFor(ev.getY() - downY);
                return drag != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = DRAG_NONE;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragFor(dy);
                }
                return true;
            // Nothing moves while the finger drags, and the header or footer only appears on
            // release past triggerDistance; the library pulls the header or footer and the content
            // along with the finger.
            case MotionEvent.ACTION_UP:
                if (drag == DRAG_REFRESH && dy >= triggerDistance && enableRefresh && !refreshing && !loading) {
                    startRefresh();
                } else if (drag == DRAG_LOAD_MORE && -dy >= triggerDistance && canLoadMore()) {
                    startLoadMore();
                }
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                drag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private int dragFor(float dy) {
        View view = content();
        if (dy > touchSlop && enableRefresh && !refreshing && !loading
                && (view == null || !view.canScrollVertically(-1))) {
            return DRAG_REFRESH;
        }
        if (dy < -touchSlop && canLoadMore() && (view == null || !view.canScrollVertically(1))) {
            return DRAG_LOAD_MORE;
        }
        return DRAG_NONE;
    }

    // ---- measuring and layout: header on top, content in the middle, footer at the bottom ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content() && child.getVisibility() != GONE) {
                child.measure(exactWidth, unspecified);
                used += child.getMeasuredHeight();
            }
        }
        int contentHeight = 0;
        View view = content();
        if (view != null && view.getVisibility() != GONE) {
            int heightSpec;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(heightMeasureSpec) - used, 0), MeasureSpec.EXACTLY);
            } else {
                heightSpec = getChildMeasureSpec(heightMeasureSpec, used, view.getLayoutParams().height);
            }
            view.measure(getChildMeasureSpec(widthMeasureSpec, 0, view.getLayoutParams().width), heightSpec);
            contentHeight = view.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(used + contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int width = r - l;
        if (header != null && header.getView().getVisibility() != GONE) {
            View view = header.getView();
            view.layout(0, top, width, top + view.getMeasuredHeight());
            top += view.getMeasuredHeight();
        }
        View view = content();
        if (view != null && view.getVisibility() != GONE) {
            view.layout(0, top, view.getMeasuredWidth(), top + view.getMeasuredHeight());
            top += view.getMeasuredHeight();
        }
        if (footer != null && footer.getView().getVisibility() != GONE) {
            View footerView = footer.getView();
            footerView.layout(0, top, width, top + footerView.getMeasuredHeight());
        }
    }
}
