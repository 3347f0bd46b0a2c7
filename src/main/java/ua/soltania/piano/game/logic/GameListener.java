/*
 * Callbacks a game sends on start, on game end and after the fail blink.
 */
package ua.soltania.piano.game.logic;

public interface GameListener {

    void onGameStart();
    void onGameEnd();
    void onBlinkFinished();

}
