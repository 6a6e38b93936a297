package com.evvalio.widget.infer;

/**
 * A screen that loads its list page by page, as GridViewGestureListener asks it to.
 */
public interface PagesInfer {

    /**
     * @return the number of items the server holds in all pages.
     */
    int getTotalCount();

    /**
     * Loads the page with this index; the first page is 0.
     */
    void turnPageByFlagAndIndex(int pageIndex);
}
