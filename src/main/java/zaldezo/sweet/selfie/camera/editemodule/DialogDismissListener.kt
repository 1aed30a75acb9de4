package zaldezo.sweet.selfie.camera.editemodule

import android.app.AlertDialog
import android.view.View
import state.AppState

/**
 * Closes the given dialog on any click and adds one to the shared click counter.
 */
class DialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Count the dialog click
        AppState.clickCount++

        // Dismiss the dialog
        dialog.dismiss()
    }
}
