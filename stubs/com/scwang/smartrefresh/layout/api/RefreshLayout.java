package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Small replacement for RefreshLayout of SmartRefreshLayout 1.x (not served here): what the
 * listeners may call on the layout that called them.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** true: load-more is not offered any more (an ongoing one ends). */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as a pull would; false if refresh is off or something is going on. */
    boolean autoRefresh();

    /** Starts a load-more as reaching the end would; false if it is off, no more data, or busy. */
    boolean autoLoadMore();
}
