/*
 * Stateless dialog button handler that only dismisses its dialog; one shared static instance
 * serves every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissClickListener  implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
