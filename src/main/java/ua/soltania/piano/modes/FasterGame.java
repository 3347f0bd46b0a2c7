/*
 * Arcade mode that reuses ModeGame's layout, game and scoring, titled with R.string.faster.
 */
package ua.soltania.piano.modes;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class FasterGame extends ModeGame {
    @Override
    protected String getTitle() {
        return Piano.getContext().getResources().getString(R.string.faster);
    }

    @Override
    public float getSpeed() {
            // 1 / 4 / 10 = 0.025, the largest speed among these modes.
            return  1f / Piano.getRows() / 10;
    }
    @Override
    protected String getFragmentName() {
        return FasterGame.class.getCanonicalName();
    }
}
