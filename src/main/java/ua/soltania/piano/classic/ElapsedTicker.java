package ua.soltania.piano.classic;

import java.util.TimerTask;

/**
 * Runs on the Timer thread: takes the real time since the start, then posts the label update.
 */
class ElapsedTicker extends TimerTask {
    final ClassicMode classicMode;

    ElapsedTicker(ClassicMode classicMode) {

        this.classicMode = classicMode;
    }

    @Override
    public void run() {
        classicMode.elapsedTime = (System.nanoTime() - classicMode.startTime) / 1000000f * classicMode.timeStep;
        classicMode.updateTimerText();
    }
}
