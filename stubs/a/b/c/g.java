package a.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/** Stand-in for the shrunk app-compat alert dialog: the framework's alert dialog. */
public class g extends AlertDialog {

    public g(Context context) {
        super(context);
    }

    /** The builder: its params are filled by the caller, {@link #a()} makes the dialog. */
    public static class a_2 {
        public final AlertController.b_2 a_4 = new AlertController.b_2();

        public a_2(Context context) {
            a_4.a = context;
        }

        public g a() {
            AlertController.b_2 p = a_4;
            g dialog = new g(p.a);
            dialog.setIcon(p.c);
            dialog.setTitle(p.e);
            dialog.setMessage(p.g);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.h, p.i);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.j, p.k);
            return dialog;
        }
    }
}
