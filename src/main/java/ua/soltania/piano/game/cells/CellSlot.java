/*
 * Pairs a cell with the column holding it, plus an index that starts at zero.
 */
package ua.soltania.piano.game.cells;

public class CellSlot {
    public Cell cell;
    public Column column;
    public int index = 0;

    public CellSlot(final Cell cell, final Column column) {
        this.cell = cell;
        this.column = column;
    }
}
