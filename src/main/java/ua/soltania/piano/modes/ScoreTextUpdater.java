/*
 * ModeGame posts this to its score view to show the current score as text.
 */
package ua.soltania.piano.modes;

class ScoreTextUpdater implements Runnable {
    final ModeGame mode;

    ScoreTextUpdater(ModeGame mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        mode.scoreView.setText(String.valueOf( mode.score));
    }
}
