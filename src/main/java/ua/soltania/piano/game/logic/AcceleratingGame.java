/*
 * Once the start cell is tapped, moves the columns every frame with a step that grows by 0.05% per
 * frame, and ends the game when a column leaves the field still holding an active cell.
 */
package ua.soltania.piano.game.logic;

import ua.soltania.piano.Piano;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.game.views.Field;

public class AcceleratingGame extends GameThread {

	private float speed;
	
	public AcceleratingGame(final Field view) {
		super(view);
		// Starts at one eleventh of a row per step, e.g. 1/44 of the field with 4 rows.
		speed = 1f / Piano.getRows() / 11;
	}

	@Override
	protected float getStep() {
		speed *= 1.0005f;
		return speed;
	}

	// A column leaving the field with an untouched active cell ends the game
	@Override
	public boolean acceptsColumn(final Column column) {
		for (int i = 0; i < Piano.getRows(); i++) {
			if(column.getCell(i).getType() == CellType.active_cell){
				// Moves every column back one row before the fail, and returning true keeps
				// spawnNextColumn from recycling this column.
				retreatColumns(1f / Piano.getRows());
				onFail(column.getCell(i));
				return true;
			}
		}
		return false;
	}

	public void setSpeed(final float speed) {
		this.speed = speed;
	}

    @Override
	protected void onFrameStart() {
		if(!started) { return; }
        stepGame();
		spawnNextColumn();
	}

    @Override
    protected float getInitialStep() {
        // The first frame after start moves nothing, and growth applies from the next step on.
        return 0;
    }
}
