/*
 * Static, mutable settings. Tests change some of them, rebuild the activity so the change is read,
 * and reset them afterwards.
 */
package com.WR.lovehit;

import com.love.match.perfect.R;

/** The app's settings. Drawer row i shows drawerTitles[i] and drawerIcons[i] and opens drawerUrls[i]. */
public class AppSettings {

    public static boolean hideDrawerHeader = false;
    public static int drawerIcon = R.drawable.drawer_header;
    /**
     * Entries are string resource ids or literal strings; the test expects R.string.home to show
     * as Home.
     */
    public static Object[] drawerTitles = {R.string.home, "Search", "News"};
    /**
     * There are only two icons for three titles, and the test expects row 2's icon view to be
     * hidden.
     */
    public static int[] drawerIcons = {R.drawable.ic_home, R.drawable.ic_search};
    public static String[] drawerUrls = {"https://example.com/", "https://example.org/", "https://example.net/"};
    public static boolean pullToRefreshEnabled = true;
    public static boolean multipleWindowsEnabled = true;
    public static boolean hideToolbarOnScroll = true;
}
