/*
 * Timer job: each run sets elapsed from the nanoseconds since startTime, e.g. 1.5e9 ns gives 1.5,
 * then asks for a score refresh.
 */
package ua.soltania.piano.mode;

import java.util.TimerTask;

class ScoreTimerTask extends TimerTask {
    final BaseGameMode gameMode;

    ScoreTimerTask(BaseGameMode baseGameMode) {
        gameMode = baseGameMode;
    }

    @Override
    public void run() {
        gameMode.elapsed = (System.nanoTime() - gameMode.startTime) / 1000000f * gameMode.tickStep;
        gameMode.updateScore();
    }

}
