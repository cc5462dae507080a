/*
 * Supplies the rows of the navigation drawer list: one title per position, with a matching
 * optional icon and a highlight on the selected row. The fragment that owns the list calls
 * setSelectedPosition to move the highlight, and getView then redraws every row against that
 * stored position.
 */
package com.WR.lovehit.drawer;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.WR.lovehit.AppSettings;
import com.love.match.perfect.R;

import java.util.ArrayList;

/**
 * Adapter that manages the items to be shown in the navigation drawer
 */
public class DrawerAdapter extends ArrayAdapter<String> {
    
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until told
     * otherwise.
     */
    private int selectedPosition = 0;
    
    public DrawerAdapter(Context context, ArrayList<String> users) {
        super(context, 0, users);
    }
    
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Forces the visible rows to be rebuilt, so the old row loses its highlight and the new
        // one gains it.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        String title = getItem(position);

        // Recycled rows are reused, so every branch below must set the background and icon again
        // rather than rely on defaults.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.drawer_row, parent, false);
        }
        
        final TextView textView = (TextView) convertView.findViewById(R.id.title);
        final ImageView iconView = (ImageView) convertView.findViewById(R.id.iconView);

        int selectableBackground = 0;
        if (selectedPosition == position) {
            selectableBackground = R.color.drawerSelectedItem;
        } else {
            // Unselected rows take the theme's selectableItemBackground, resolved to a resource
            // id, so they keep the normal touch feedback.
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, typedValue, true);
            selectableBackground = typedValue.resourceId;
        }
        convertView.setBackgroundResource(selectableBackground);

        // The icon array may be shorter than the titles, and an entry of 0 means no icon; both
        // cases hide the view.
        if (AppSettings.drawerIcons.length > position && AppSettings.drawerIcons[position] != 0) {
            iconView.setImageResource(AppSettings.drawerIcons[position]);
            iconView.setVisibility(View.VISIBLE);
        }
        else {
            // Clears any image left over from a recycled row.
            iconView.setImageResource(0);
            iconView.setVisibility(View.GONE);
        }
        
        textView.setText(title);
        // Return the completed view to render on screen
        return convertView;
    }
    
}
