/*
 * Timed mode that ends after 15 seconds and is labelled "15"; its canonical class name is passed
 * to the result screen.
 */
package ua.soltania.piano.timed;

public class TimedGame15Fragment extends BaseTimedGameFragment {

    @Override
    protected String getModeLabel() {
        return "15";
    }

    @Override
    protected float getTimeLimit() {
        return 15;
    }

    @Override
    protected String getFragmentName() {
        return TimedGame15Fragment.class.getCanonicalName();
    }

}
