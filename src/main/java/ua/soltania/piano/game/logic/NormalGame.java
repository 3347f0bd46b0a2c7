/*
 * Moves columns only when a cell is passed, one row per pass and 1.5 rows on the first pass, and
 * always recycles columns that leave the field; acceptsColumn runs no miss check, so only a wrong
 * tap fails the game.
 */
package ua.soltania.piano.game.logic;

import ua.soltania.piano.Piano;
import ua.soltania.piano.game.GamePaints;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.game.views.GameFieldWithProggress;

public class NormalGame extends GameThread {

    private final float speed;

    public NormalGame(final Field view) {
        super(view);
        ((GameFieldWithProggress)field).setDefoultBackColor(GamePaints.getDefaultBackColor());
        speed = 1f / Piano.getRows();
    }

    @Override
    protected float getStep() {
        return speed;
    }

    @Override
    public boolean acceptsColumn(final Column column) {
        return false;
    }

    @Override
    protected void onCellPassed(final Cell cell) {
        super.onCellPassed(cell);
        stepGame();
        spawnNextColumn();

        // Same end check as LimitedGame: the one remaining column is cleared and the listener is
        // told the game ended.
        if (columns.size() == 1) {
            // Конец игры
            columns.clear();
	        if(listener != null) {
		        listener.onGameEnd();
	        }
        }
    }

    @Override
    protected float getInitialStep() {
        return (1f / Piano.getRows()) * 1.5f;
    }
}
