/*
 * Twenty-five-target variant of the classic mode: it supplies the count 25, the label "25" and its
 * own class name.
 */
package ua.soltania.piano.classic;

public class ClassicTwentyFive extends ClassicMode {
    @Override
    protected String getModeName() {
        return "25";
    }

    @Override
    public int getTargetCount() {
        return 25;
    }

    @Override
    protected String getFragmentName() {
        return ClassicTwentyFive.class.getCanonicalName();
    }
}
