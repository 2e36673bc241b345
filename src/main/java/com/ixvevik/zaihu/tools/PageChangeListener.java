package com.ixvevik.zaihu.tools;

/**
 * Told by {@link SwitchLayout} which page a swipe or a showPage call settled on.
 */
public interface PageChangeListener {
	void onPageChanged( int page );
}
