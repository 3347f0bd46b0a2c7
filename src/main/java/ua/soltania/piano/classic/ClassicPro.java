/*
 * Hundred-target variant of the classic mode. Its label is read from the pro string resource on
 * each call, and its class name is handed on with the result.
 */
package ua.soltania.piano.classic;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class ClassicPro extends ClassicMode {
    @Override
    protected String getModeName() {
        return Piano.getContext().getResources().getString(R.string.pro);
    }

    @Override
    public int getTargetCount() {
        return 100;
    }

    @Override
    protected String getFragmentName() {
        return ClassicPro.class.getCanonicalName();
    }
}
