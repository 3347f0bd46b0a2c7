/*
 * Fifty-target variant of the classic mode: it supplies the target count 50, the result label "50"
 * and its own class name.
 */
package ua.soltania.piano.classic;

public class ClassicFifty extends ClassicMode {
    @Override
    protected String getModeName() {
        return "50";
    }

    @Override
    public int getTargetCount() {
        return 50;
    }

    @Override
    protected String getFragmentName() {
        return ClassicFifty.class.getCanonicalName();
    }
}
