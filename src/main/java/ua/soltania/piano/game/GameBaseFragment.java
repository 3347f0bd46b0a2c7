/*
 * Base for game screens: its preference key defaults to getFragmentName, and its onPause and
 * onResume call the matching GameSounds methods.
 */
package ua.soltania.piano.game;

import android.support.v4.app.Fragment;

public abstract class GameBaseFragment extends Fragment {

	protected abstract String getFragmentName();

	protected String getPreferenceKey() {
		return getFragmentName();
	}

	@Override
	public void onPause() {
		super.onPause();
		GameSounds.pauseSounds();
	}

	@Override
	public void onResume() {
		super.onResume();
		GameSounds.resumeSounds();
	}
}
