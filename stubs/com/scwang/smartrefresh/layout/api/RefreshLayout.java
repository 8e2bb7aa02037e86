/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), served only by a retired repository: the layout handed to refresh listeners. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
