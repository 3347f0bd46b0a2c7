/*
 * Twelve-second relay level; its canonical class name doubles as its best-score preference key.
 */
package ua.soltania.piano.relay;

public class Level12Fragment extends BaseGameFragment {

	@Override
	protected String getLevelKey() {
		return "12";
	}

	@Override
	protected float getInitialTime() {
		return 12;
	}

	@Override
	protected String getFragmentName() {
		return Level12Fragment.class.getCanonicalName();
	}

}
