/*
 * Supplies a drawable resource id for each page, plus the page count, for an icon page indicator.
 */
package com.wb.photoLib.viewpagelib;

/**
 * Adapter providing icons for IconPageIndicator to make use of.
 */
public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

	int getCount();
}
