/*
 * A single callback with no arguments for a menu action; each implementer decides what onAction
 * does.
 */
package ua.soltania.piano.menu;

public interface MenuCallback {
    void onAction();
}
