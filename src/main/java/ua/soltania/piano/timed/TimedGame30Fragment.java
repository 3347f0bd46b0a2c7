/*
 * Timed mode that ends after 30 seconds and is labelled "30"; its canonical class name is passed
 * to the result screen.
 */
package ua.soltania.piano.timed;

public class TimedGame30Fragment extends BaseTimedGameFragment {

    @Override
    protected String getModeLabel() {
        return "30";
    }

    @Override
    protected float getTimeLimit() {
        return 30;
    }
    
    @Override
    protected String getFragmentName() {
        return TimedGame30Fragment.class.getCanonicalName();
    }

}
