/*
 * Arcade mode that adds nothing to ModeGame except the R.string.normal title and its own class
 * name as fragment name.
 */
package ua.soltania.piano.modes;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

/**
 * Keeps ModeGame's layout and its speed of 1 / 4 / 13.
 */
public class NormalGame extends ModeGame {
    @Override
    protected String getTitle() {
        return Piano.getContext().getResources().getString(R.string.normal);
    }
    @Override
    protected String getFragmentName() {
       return NormalGame.class.getCanonicalName();
    }
}
