/*
 * Runs on the UI thread through View.post and writes the fragment's formatted remaining time into
 * its timer view.
 */
package ua.soltania.piano.relay;

class TimeTextUpdater implements Runnable {
	final BaseGameFragment fragment;

	TimeTextUpdater(BaseGameFragment baseGameFragment) {
		this.fragment = baseGameFragment;
	}

	@Override
	public void run() {
		fragment.timerView.setText(fragment.formatTime(fragment.timeLeft));
	}
}
