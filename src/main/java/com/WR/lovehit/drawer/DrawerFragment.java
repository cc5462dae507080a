/*
 * Builds the navigation drawer panel and connects it to the host activity's DrawerLayout and
 * toolbar. onCreateView fills the list from the configured titles and highlights row 0.
 * setupDrawer stores the drawer view and layout and installs the toggle. setItemListener supplies
 * the callback that handles taps. Both setters must run before the first tap, because the tap
 * handler uses itemListener, drawerLayout and drawerView. A tap closes the drawer, and the
 * highlight moves only when the listener accepts the item.
 */
package com.WR.lovehit.drawer;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.WR.lovehit.AppSettings;

import java.util.ArrayList;

public class DrawerFragment extends Fragment {

    /**
     * The return value decides whether the tapped row becomes the highlighted one.
     */
    public interface ItemClickListener {
        public boolean onItemSelected(View view, int position);
    }
    
    private static String TAG = "DrawerFragment";

    private ListView drawerList;

    private View drawerView;
    
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;

    private ItemClickListener itemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        View view = inflater.inflate(com.love.match.perfect.R.layout.drawer, container, false);
        drawerList = (ListView) view.findViewById(com.love.match.perfect.R.id.drawerList);
        final RelativeLayout headerContainer = (RelativeLayout)view.findViewById(com.love.match.perfect.R.id.nav_header_container);
        
        ImageView drawerIcon = (ImageView) view.findViewById(com.love.match.perfect.R.id.drawer_icon);
        // When the header is hidden, the drawer icon is never set.
        if (AppSettings.hideDrawerHeader) {
            headerContainer.setVisibility(View.GONE);
        } else {
            drawerIcon.setImageResource(AppSettings.drawerIcon);
        }
        
        final DrawerAdapter adapter = new DrawerAdapter(getActivity(), getDrawerItems());
        drawerList.setAdapter(adapter);
        // Highlights the first row at start, matching the adapter's default index.
        adapter.setSelectedPosition(0);
        
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, 
                    int position, long id) {
                boolean processed = itemListener.onItemSelected(view, position);
                // The drawer closes whether or not the listener handled the item.
                drawerLayout.closeDrawer(drawerView);
                // A rejected item, with false returned, leaves the previous row highlighted.
                if (processed) {
                    adapter.setSelectedPosition(position);
                }
            }
        });
        
        return view;
    }

    /**
     * The id must name a view in the activity's layout; that view is what closeDrawer later
     * closes.
     */
    public void setupDrawer(int id, DrawerLayout drawerLayout, 
            final Toolbar toolbar) {

        // get a reference of the Activity's view
        drawerView = getActivity().findViewById(id);
        this.drawerLayout = drawerLayout;
        this.drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, 
                com.love.match.perfect.R.string.drawer_open, com.love.match.perfect.R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the activity's options menu each time the drawer finishes opening or
                // closing.
                DrawerFragment.this.getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                DrawerFragment.this.getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar as the drawer slides. At offset 0, closed, the alpha is 1. At
                // offset 0.5 it is 0.75. Fully open, at offset 1, it is 0.5.
                toolbar.setAlpha(1f - slideOffset / 2);
            }
        };
        
        drawerLayout.setDrawerListener(drawerToggle);
        // tie up the ActionBarDrawerToggle with the Drawer layout to enable 
        // the hamburger icon
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Prepares the list of items to be shown in the Navigation Drawer
     */
    public ArrayList<String> getDrawerItems() {
        ArrayList<String> drawerContent = new ArrayList<String>();
        // Each entry may be a string resource id given as an Integer, or a String.
        for (int itemId = 0; itemId < AppSettings.drawerTitles.length; itemId++) {
            Object itemTitle = AppSettings.drawerTitles[itemId];
            // A nonzero Integer is resolved through the resources into its text; any other entry
            // is added as it is.
            if (itemTitle instanceof Integer && !itemTitle.equals(0)) {
                itemTitle = getResources().getString((int) itemTitle);
            }
            drawerContent.add((String) itemTitle);
        }
        return drawerContent;
    }

}
