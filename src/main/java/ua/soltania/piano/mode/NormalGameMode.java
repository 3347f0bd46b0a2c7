/*
 * Normal mode: the base timed game with a per-step speed of 1/rows/10, e.g. 0.025 with 4 rows,
 * plus its own name and title.
 */
package ua.soltania.piano.mode;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class NormalGameMode extends BaseGameMode {

    @Override
    public float getSpeed() {
        return 1f / Piano.getRows() / 10f;
    }

    @Override
    protected String getFragmentName() {
        return NormalGameMode.class.getCanonicalName();
    }

    @Override
    protected String getModeTitle() {
        return Piano.getContext().getResources().getString(R.string.normal);
    }
}
