/*
 * ModeGame implements this, and each call adds one point.
 */
package ua.soltania.piano.modes;

public interface ScoreListener {
    public void onPointScored();
}
