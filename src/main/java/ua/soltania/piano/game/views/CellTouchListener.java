package ua.soltania.piano.game.views;

import ua.soltania.piano.game.cells.Cell;

/**
 * Callback for cell touch
 */
public interface CellTouchListener {

    /**
     * Called on the UI thread for a down touch inside a row, before the fade effect is queued.
     */
    public void onCellTouched(Cell cell);
}
