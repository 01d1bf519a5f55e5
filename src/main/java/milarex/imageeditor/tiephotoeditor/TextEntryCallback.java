/*
 * Receives the text a user typed, once a text dialog has been confirmed.
 */
package milarex.imageeditor.tiephotoeditor;

public interface TextEntryCallback {
    void onTextEntered(String str);
}
