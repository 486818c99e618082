package com.umy.ui.fragment.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a horizontally paged RecyclerView stop on whole pages: a fling turns one page in its
 * direction, a drag settles on the nearest page. The listener hears the index of each page the
 * list comes to rest on, starting with page 0 once the first items are laid out.
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * Starts at -1 so that the first page 0 is still reported.
     */
    private int mPage = -1;

    public void setUpRecycleView(RecyclerView recycleView) {
        mRecyclerView = recycleView;
        recycleView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Integer division gives the page at or left of the current offset. With width 720
                // and offset 1000 that is page 1. A positive velocity goes to page 2; otherwise it
                // settles on page 1.
                int page = mRecyclerView.computeHorizontalScrollOffset() / mRecyclerView.getWidth();
                scrollToPage(velocityX > 0 ? page + 1 : page);
                // Returning true stops RecyclerView's own fling.
                return true;
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = recyclerView.getWidth();
                    // This rounds to the nearest page: (1000 + 360) / 720 = 1.
                    scrollToPage((recyclerView.computeHorizontalScrollOffset() + width / 2) / width);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Also called after a layout that changed the shown items, so page 0 is reported
                // once the list first shows.
                int width = recyclerView.getWidth();
                int offset = recyclerView.computeHorizontalScrollOffset();
                // width > 0 avoids dividing by zero before layout. Only exact page offsets count,
                // so a scroll in progress reports nothing.
                if (width > 0 && offset % width == 0 && offset / width != mPage) {
                    mPage = offset / width;
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageChange(mPage);
                    }
                }
            }
        });
    }

    private void scrollToPage(int page) {
        int dx = page * mRecyclerView.getWidth() - mRecyclerView.computeHorizontalScrollOffset();
        // An aligned list does not move. That ends the settle that follows each idle state.
        if (dx != 0) {
            mRecyclerView.smoothScrollBy(dx, 0);
        }
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
