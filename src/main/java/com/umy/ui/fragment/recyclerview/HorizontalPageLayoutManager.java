package com.umy.ui.fragment.recyclerview;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out page by page, pages side by side: each page is the RecyclerView's size and
 * holds as many whole cells of the given width and height (in dp) as fit across and down, at least
 * one each way, filled row by row from the top left. Scrolls horizontally.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int cellWidthDp;
    private final int cellHeightDp;
    private int offsetX;

    public HorizontalPageLayoutManager(int cellWidthDp, int cellHeightDp) {
        this.cellWidthDp = cellWidthDp;
        this.cellHeightDp = cellHeightDp;
    }

    private static int px(int dp) {
        // This uses the system display density, not the RecyclerView context's.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private int columns() {
        // Partial cells are dropped. For example, 720 px wide at density 2 with 90 dp cells gives
        // 720 / 180 = 4 columns.
        return Math.max(1, getWidth() / px(cellWidthDp));
    }

    private int rows() {
        return Math.max(1, getHeight() / px(cellHeightDp));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A shorter list may end before the page that was showing.
        offsetX = Math.min(offsetX, getMaxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is kept within 0..getMaxOffset(). At either end consumed is smaller than dx,
        // which tells RecyclerView the edge is reached.
        int newOffset = Math.max(0, Math.min(offsetX + dx, getMaxOffset()));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        // Views that scrolled out are still scrapped: hand them back for reuse.
        while (!recycler.getScrapList().isEmpty()) {
            recycler.recycleView(recycler.getScrapList().get(0).itemView);
        }
        return consumed;
    }

    /**
     * Places every item whose cell overlaps the visible width, sized to its cell.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every view is scrapped and only the visible cells are re-added, so each call rebuilds
        // the whole visible set.
        detachAndScrapAttachedViews(recycler);
        int columns = columns();
        int pageSize = rows() * columns;
        int cellWidth = px(cellWidthDp);
        int cellHeight = px(cellHeightDp);
        for (int i = 0; i < getItemCount(); i++) {
            int index = i % pageSize;
            // Example with 4 columns, 4 rows and a 720 px width, so 16 cells per page: item 18 is
            // index 2 on page 1, and left = 720 + 2 * 180 - offsetX.
            int left = i / pageSize * getWidth() + index % columns * cellWidth - offsetX;
            int top = index / columns * cellHeight;
            // Cells that only touch the left or right edge are skipped too.
            if (left + cellWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
        }
    }

    private int getPageCount() {
        int pageSize = rows() * columns();
        // This rounds up: 17 items at 16 per page is 2 pages. 0 items is 0 pages.
        return (getItemCount() + pageSize - 1) / pageSize;
    }

    private int getMaxOffset() {
        // Math.max keeps an empty list at 0 instead of -width.
        return Math.max(0, (getPageCount() - 1) * getWidth());
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The range, offset and extent all count in pixels, one width per page.
        return getPageCount() * getWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }
}
