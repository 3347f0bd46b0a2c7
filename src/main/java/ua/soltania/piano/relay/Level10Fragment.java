/*
 * Ten-second relay level; its canonical class name doubles as its best-score preference key.
 */
package ua.soltania.piano.relay;

public class Level10Fragment extends BaseGameFragment {

	@Override
	protected String getLevelKey() {
		return "10";
	}

	@Override
	protected float getInitialTime() {
		return 10;
	}

	@Override
	protected String getFragmentName() {
		return Level10Fragment.class.getCanonicalName();
	}

}
