/*
 * Caches the two text views of one row so ContactAdapter can rebind recycled rows without looking
 * them up again.
 */
package com.ixvevik.zaihu.tabhost.users.record;

import android.widget.TextView;

class ContactViewHolder {
    final ContactAdapter adapter;
    TextView infoView;
    TextView nameView;

    ContactViewHolder(ContactAdapter adapter) {
        this.adapter = adapter;
    }
}
