/*
 * Takes scroll progress and scroll limit callbacks. Note that the two methods take the drag ranges
 * in opposite orders.
 */
package unnamed;

public interface ScrollListener {
    void onScrollProgress(int slideOffset, int horizontalDragRange, int verticalDragRange, int delta);

    void onScrollLimit(int verticalDragRange, int horizontalDragRange, int slideOffset, boolean hasVerticalScroll);
}
