/*
 * Reads a page index from the clicked tab's Integer tag, makes it the activity's current page and
 * shows that page in switchLayout; a tag that isn't an Integer throws.
 */
package com.ixvevik.zaihu;

import android.view.View;

class GuidanceTabClickListener implements View.OnClickListener {
    final GuidanceViewMainActivity activity;

    GuidanceTabClickListener(GuidanceViewMainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int index = ((Integer) view.getTag()).intValue();
        this.activity.setCurrentPage(index);
        this.activity.switchLayout.showPage(index);
    }
}
