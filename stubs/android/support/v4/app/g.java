package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its shortened name: the platform Fragment,
 * whose callbacks call the shortened methods that the app's fragments override.
 */
public class g extends android.app.Fragment {

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void a(Bundle savedInstanceState) {}
    public void d(Bundle savedInstanceState) {}
    public void a(int requestCode, int resultCode, Intent data) {}
    public void y() {}
    public void z() {}
    public void A() {}

    public Activity n() { return getActivity(); }
    public Resources o() { return getResources(); }
    public Bundle j() { return getArguments(); }
    public void g(Bundle args) { setArguments(args); }
    public String a(int resId) { return getString(resId); }
    public String b(int resId) { return getString(resId); }
    public void a(Intent intent) { startActivity(intent); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return a(inflater, container, state); }
    @Override
    public void onCreate(Bundle state) { super.onCreate(state); a(state); }
    @Override
    public void onActivityCreated(Bundle state) { super.onActivityCreated(state); d(state); }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { a(requestCode, resultCode, data); }
    @Override
    public void onResume() { super.onResume(); y(); }
    @Override
    public void onPause() { super.onPause(); z(); }
    @Override
    public void onDestroy() { super.onDestroy(); A(); }
}
