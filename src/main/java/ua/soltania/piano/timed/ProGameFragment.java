/*
 * Timed mode with a 50 second limit, labelled with the pro string; its canonical class name is
 * passed to the result screen as the tag.
 */
package ua.soltania.piano.timed;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;

public class ProGameFragment extends BaseTimedGameFragment {

    @Override
    protected String getModeLabel() {
        return Piano.getContext().getResources().getString(R.string.pro);
    }

    @Override
    protected float getTimeLimit() {
        return 50;
    }
    
    @Override
    protected String getFragmentName() {
        return ProGameFragment.class.getCanonicalName();
    }

}
