/*
 * Field calls onFieldReady once its surface is usable, and onFieldDestroyed when it goes.
 */
package ua.soltania.piano.game.views;

public interface FieldInitListener {

    public void onFieldReady();

    public void onFieldDestroyed();
}
