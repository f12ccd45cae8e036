package com.dradavel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Endless list: when the last row shows and the footer is Idle, the footer switches to Loading
 * and onLoadNext() is called once. The caller sets Idle (more pages) or TheEnd (last page) after
 * each page; while Loading or TheEnd nothing more is asked for.
 * The footer is not selectable and there is no header, so click positions index the data.
 */
public class AutoLoadListView extends ListView {

    public interface OnLoadNextListener {
        void onLoadNext();
    }

    private LoadingFooter mLoadingFooter;
    private OnLoadNextListener mLoadNextListener;
    // the caller's own scroll listener, called before the end check
    private OnScrollListener mOnScrollListener;

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mLoadingFooter = new LoadingFooter(getContext());
        addFooterView(mLoadingFooter.getView(), null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (mLoadingFooter.getState() != LoadingFooter.State.Idle || mLoadNextListener == null) {
                    return;
                }
                // an empty list (footer only) asks for nothing: its first page is still on the way
                if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != 0
                        && totalItemCount != getHeaderViewsCount() + getFooterViewsCount()) {
                    mLoadingFooter.setState(LoadingFooter.State.Loading);
                    mLoadNextListener.onLoadNext();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnLoadNextListener(OnLoadNextListener listener) {
        mLoadNextListener = listener;
    }

    public void setState(LoadingFooter.State state) {
        mLoadingFooter.setState(state);
    }
}
