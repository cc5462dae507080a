package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support library's AlertDialog under its shortened name: its Builder a_2. */
public class d {

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) { super(context); }
        public void a(int messageId) { setMessage(messageId); }
        public void a(int textId, DialogInterface.OnClickListener listener) { setPositiveButton(textId, listener); }
        public AlertDialog b() { return create(); }
    }
}
