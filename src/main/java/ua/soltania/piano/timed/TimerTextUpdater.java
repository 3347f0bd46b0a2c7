package ua.soltania.piano.timed;

/**
 * Writes the current score into timerText; posted so it runs on the view's thread.
 */
class TimerTextUpdater implements Runnable {

    final BaseTimedGameFragment owner;

    TimerTextUpdater(BaseTimedGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timerText.setText(String.valueOf(owner.score));
    }
}
