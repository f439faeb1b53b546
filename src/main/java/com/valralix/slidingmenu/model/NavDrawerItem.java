package com.valralix.slidingmenu.model;

/**
 * One drawer row: a title and an icon resource id. The counter is never set by the activities, so
 * getCounterVisibility() stays false and NavDrawerListAdapter hides the counter text.
 */
public class NavDrawerItem {

	private String title;
	private int icon;
	private String count = "0";
	private boolean isCounterVisible = false;

	/**
	 * Title of the first row of the drawer last built. NavDrawerListAdapter shows the profile
	 * header on the row with this title. Static, so it always names the most recent activity's
	 * first row.
	 */
	private static String drawerFirstItem = "";

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIcon() {
		return this.icon;
	}

	public String getCount() {
		return this.count;
	}

	public boolean getCounterVisibility() {
		return this.isCounterVisible;
	}

	public static void setDrawerFirstItem(String firstItem) {
		drawerFirstItem = firstItem;
	}

	public static String getDrawerFirstItem() {
		return drawerFirstItem;
	}
}
