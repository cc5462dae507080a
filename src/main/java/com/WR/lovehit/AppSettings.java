package com.WR.lovehit;

import com.love.match.perfect.R;

/**
 * The app's settings. Each drawer row shows drawerTitles[i] (a string or a string resource id)
 * and drawerIcons[i] (missing or 0 for none), and opens drawerUrls[i].
 */
public class AppSettings {

    public static boolean hideDrawerHeader = false;
    public static int drawerIcon = R.drawable.drawer_header;
    public static Object[] drawerTitles = {R.string.home, "Search", "Wikipedia"};
    public static int[] drawerIcons = {R.drawable.ic_home, R.drawable.ic_search};
    public static String[] drawerUrls = {"https://example.com/", "https://duckduckgo.com/", "https://www.wikipedia.org/"};
    public static boolean pullToRefreshEnabled = true;
    public static boolean multipleWindowsEnabled = true;
    public static boolean hideToolbarOnScroll = true;
}
