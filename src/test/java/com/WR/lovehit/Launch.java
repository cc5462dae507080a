/*
 * Asserts nothing. It fails only if building the activity, a view lookup or the PNG write throws.
 */
package com.WR.lovehit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.WR.lovehit.activity.MainActivity;
import com.love.match.perfect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: runs the app under Robolectric, prints what it shows and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before they are drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Toolbar: " + activity.getActionBar().getTitle());
        ListView rows = activity.findViewById(R.id.drawerList);
        for (int i = 0; i < rows.getCount(); i++) {
            // Prints each adapter item's toString, whatever type the drawer adapter returns.
            System.out.println("Drawer row: " + rows.getItemAtPosition(i));
        }
        // The view with id scrollable is cast to the platform WebView; its shadow reports the URL
        // last passed to loadUrl.
        System.out.println("Page: " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) activity.findViewById(R.id.scrollable)).getLastLoadedUrl());
        View screen = activity.getWindow().getDecorView();
        // The size comes from the layout done in setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, so the target folder must already exist under the working directory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
