package ua.soltania.piano.classic;

import java.util.TimerTask;

/**
 * Runs on the Timer thread: adds one time step, then posts the label update.
 */
class ElapsedTicker extends TimerTask {
    final ClassicMode classicMode;

    ElapsedTicker(ClassicMode classicMode) {

        this.classicMode = classicMode;
    }

    @Override
    public void run() {
        classicMode.elapsedTime += classicMode.timeStep;
        classicMode.updateTimerText();
    }
}
