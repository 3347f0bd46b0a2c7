/*
 * Eight-second relay level; its canonical class name doubles as its best-score preference key.
 */
package ua.soltania.piano.relay;

public class Level8Fragment extends BaseGameFragment {

	@Override
	protected String getLevelKey() {
		return "8";
	}

	@Override
	protected float getInitialTime() {
		return 8;
	}

	@Override
	protected String getFragmentName() {
		return Level8Fragment.class.getCanonicalName();
	}

}
