package ua.soltania.piano.relay;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. The text change is posted to the timer view rather than set here.
 */
class TickTask extends TimerTask {
	final BaseGameFragment fragment;

	TickTask(BaseGameFragment baseGameFragment) {
		this.fragment = baseGameFragment;
	}

	@Override
	public void run() {
		// Locked like the refill in updateProgress, so neither change is lost.
		synchronized (fragment) {
			fragment.timeLeft -= fragment.timeDecrement;
		}
		fragment.updateTimerView();
		if (fragment.timeLeft <= 0) {
			fragment.onBlinkFinished();
		}
	}
}
