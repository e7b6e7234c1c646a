package com.handmark.pagerslidingtabstrip.master;

/**
 * Supplies a color for each tab, chosen by tab index.
 */
public interface TabColorProvider {
	/**
	 * 获取Tab的颜色
	 * @param position Tab的Index
	 * @return Tab的颜色
	 */
	public int colorAt(int position);
}
