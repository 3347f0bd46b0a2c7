/*
 * Posted through View.post, so it runs on the UI thread and writes the current elapsedTime,
 * formatted, into the timer label.
 */
package ua.soltania.piano.classic;

class TimerTextUpdater implements Runnable {
    final ClassicMode classicMode;

    TimerTextUpdater(ClassicMode classicMode) {
        this.classicMode = classicMode;
    }

    @Override
    public void run() {
        classicMode.timerView.setText(classicMode.formatTime(classicMode.elapsedTime));
    }
}
