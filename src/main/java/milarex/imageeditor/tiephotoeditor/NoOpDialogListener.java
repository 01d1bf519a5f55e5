/*
 * A dialog button listener that does nothing, for buttons whose only effect is the dialog's own
 * dismissal.
 */
package milarex.imageeditor.tiephotoeditor;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
