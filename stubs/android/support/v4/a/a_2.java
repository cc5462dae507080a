package android.support.v4.a;

import android.content.Context;

/** Stand-in for the support library's ContextCompat under its shortened name: a() checks a permission. */
public class a_2 {
    public static int a(Context context, String permission) { return context.checkSelfPermission(permission); }
}
