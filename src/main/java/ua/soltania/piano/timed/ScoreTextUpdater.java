/*
 * Writes the current score into the timer text view; it is run through post so it executes on the
 * UI thread.
 */
package ua.soltania.piano.timed;

class ScoreTextUpdater implements Runnable {

    final BaseTimedGameFragment owner;

    ScoreTextUpdater(BaseTimedGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timerText.setText(String.valueOf(owner.score));
    }
}
