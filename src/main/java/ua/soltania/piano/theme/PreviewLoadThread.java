/*
 * Hands the preview's prepared board rows to its field on a separate thread instead of the UI
 * thread.
 */
package ua.soltania.piano.theme;

class PreviewLoadThread extends Thread {
    final ThemePreviewFragment owner;

    PreviewLoadThread(ThemePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.gameField.setCells(owner.rows);
    }
}
