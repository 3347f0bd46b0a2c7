/*
 * Each tick of the round's timer adds one timeStep to elapsedTime, redraws the progress bar, and
 * ends the game once the limit is reached or passed.
 */
package ua.soltania.piano.timed;

import java.util.TimerTask;

class GameTimerTask extends TimerTask {
    final BaseTimedGameFragment owner;

    GameTimerTask(BaseTimedGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.elapsedTime += owner.timeStep;
        owner.updateProgress();
        if (owner.elapsedTime >= owner.timeLimit) {
            owner.onGameEnd();
        }
    }
}
