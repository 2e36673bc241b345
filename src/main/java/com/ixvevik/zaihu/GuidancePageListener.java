/*
 * Keeps GuidanceViewMainActivity's current page in step with the pager, ignoring negative or
 * repeated pages and finishing the activity once a page past the last one arrives.
 */
package com.ixvevik.zaihu;

import com.ixvevik.zaihu.tools.PageChangeListener;

class GuidancePageListener implements PageChangeListener {
    final GuidanceViewMainActivity activity;

    GuidancePageListener(GuidanceViewMainActivity activity) {
        this.activity = activity;
    }

    @Override // com.ixvevik.zaihu.tools.PageChangeListener
    public void onPageChanged(int page) {
        if (page < 0 || this.activity.currentPage == page) {
            return;
        }
        // With pageCount 3, page 3 exceeds the last index 2, so finish() is called and
        // setCurrentPage(3) still follows.
        if (page > this.activity.pageCount - 1) {
            this.activity.finish();
        }
        this.activity.setCurrentPage(page);
    }
}
