/*
 * Moves columns only when a cell is passed, one row per pass and one and a half rows on the first,
 * stops recycling columns once a set total is reached, and ends the game when one column is left.
 */
package ua.soltania.piano.game.logic;

import ua.soltania.piano.Piano;
import ua.soltania.piano.game.GamePaints;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.game.views.GameFieldWithProggress;

public class LimitedGame extends GameThread {

	private final float speed;
    /**
     * Must be set through setLimit before columns leave the field, since acceptsColumn divides by
     * it and compares against it.
     */
    private int limit = -1;
    private int progress = 1;

    public LimitedGame(final Field view) {
		super(view);
        ((GameFieldWithProggress)field).setDefoultBackColor(GamePaints.getDefaultBackColor());
		speed = 1f / Piano.getRows();
	}
	
	@Override
	protected float getStep() {
		return speed;
	}

    /* Total number of columns in the game */
    public void setLimit(final int limit) {
        this.limit = limit;
    }

    @Override
    public boolean acceptsColumn(final Column column) {
        // Each column leaving the field raises progress and the progress bar; e.g. with a limit of
        // 30 and 6 columns, the column is removed once progress reaches 26, and after that each
        // leaving column is removed as the list shrinks.
        progress++;
        ((GameFieldWithProggress)field).setProgress((float) progress / (float)limit);
        if((progress + columns.size() - 2) >= limit) {
            columns.remove(column);
            return true;
        }
        return false;
    }

    @Override
    protected void onCellPassed(final Cell cell) {
        super.onCellPassed(cell);

        stepGame();
        spawnNextColumn();

        // Removals in acceptsColumn shrink the list; the last column is cleared and onGameEnd is
        // sent.
        if (columns.size() == 1) {
            columns.clear();

	        if(listener != null) {
		        listener.onGameEnd();
	        }
        }
    }

    @Override
    protected float getInitialStep() {
        // The first pass moves the columns 1.5 rows instead of one.
        return (1f / Piano.getRows()) * 1.5f;
    }

}
