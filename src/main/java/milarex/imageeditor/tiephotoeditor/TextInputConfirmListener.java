/*
 * A dialog button listener that, when pressed, reads the EditText's current contents as a string
 * and hands them to the callback; the string may be empty.
 */
package milarex.imageeditor.tiephotoeditor;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputConfirmListener implements DialogInterface.OnClickListener {
    private final TextEntryCallback callback;
    private final EditText input;

    TextInputConfirmListener(TextEntryCallback callback, EditText editText) {
        this.callback = callback;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.onTextEntered(this.input.getText().toString());
    }
}
