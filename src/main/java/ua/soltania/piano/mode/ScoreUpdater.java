/*
 * Runs on the score view's thread and shows the current elapsed value as formatted text.
 */
package ua.soltania.piano.mode;

class ScoreUpdater implements Runnable {
    final BaseGameMode gameMode;

    ScoreUpdater(BaseGameMode baseGameMode) {
        gameMode = baseGameMode;
    }

    @Override
    public void run() {
        gameMode.scoreView.setText(gameMode.formatScore(gameMode.elapsed));
    }

}
