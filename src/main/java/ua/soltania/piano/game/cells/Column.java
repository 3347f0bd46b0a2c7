/*
 * Holds one column of cells, one slot per row, and a fill value for how far the column has moved
 * down; the game adds to fill each step and treats a fill above 1 as having left the field.
 */
package ua.soltania.piano.game.cells;

import ua.soltania.piano.Piano;

public class Column {

    private Cell[] cells;
    private float fill;

    public Column() {
	    cells = new Cell[Piano.getRows()];
	}

    public float getFill(){
        return fill;
    }

    public int countCells(final CellType type) {
        int count = 0;
        // Expects every row to have been filled through putCell.
        for (int i = 0; i < cells.length; i++) {
            if(cells[i].getType().equals(type))count++;
        }
        return count;
    }

    public Cell getCell(final int i) {
        return cells[i];
    }

    public void setFill(final float fill) {
        this.fill = fill;
    }

    public void putCell(final Cell cell) {
        // Uses the cell's own index as its slot, so the index must be from 0 to rows minus 1.
        cells[cell.getIndex()] = cell;
    }
    public void addFill(final float fill){ this.fill += fill; }

    public boolean containsCell(final Cell cell) {
        boolean contains = false;
        for (int i = 0; i < cells.length; i++) {
            // Cell does not override equals, so this matches only the same instance.
            if(cells[i].equals(cell)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public void subtractFill(final float fill) {
        this.fill -= fill;
    }

}
