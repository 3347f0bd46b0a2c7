/*
 * Holds one cell's row index, type and turn; Column stores it at that index, and the game counts
 * it as passed only on its turn.
 */
package ua.soltania.piano.game.cells;

public class Cell {
	private int index = 0;
	private CellType type;
	private int turn = -1;

	public int getIndex() {
		return index;
	}

	public void setIndex(final int index) {
		this.index = index;
	}

	public void setType(final CellType type) {
		this.type = type;
	}

	public CellType getType(){
		return this.type;
	}

	public void setTurn(final int turn) {
		this.turn = turn;
	}

	public int getTurn(){
		return turn;
	}
	
}
