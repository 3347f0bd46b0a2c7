/*
 * Slower mode: keeps the base speed of 1/rows/13 and only supplies its fragment name and title.
 */
package ua.soltania.piano.mode;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class SlowerGameMode extends BaseGameMode {

    @Override
    protected String getFragmentName() {
        return SlowerGameMode.class.getCanonicalName();
    }

    @Override
    protected String getModeTitle() {
        return Piano.getContext().getResources().getString(R.string.slower);
    }
}
