/*
 * Builds the piano board as a list of Column objects, one more than Piano.getRows(), each holding
 * Piano.getRows() typical cells. createBoard runs the steps in this order: the second-to-last
 * column gets start-line cells, the third-to-last gets a start cell, each earlier column gets one
 * active cell, and shiftColumns numbers the turns from the start column back toward index 0.
 */
package ua.soltania.piano.game;

import java.util.ArrayList;

import ua.soltania.piano.Piano;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.util.RandomUtils;

public class BoardFactory {

	public static Column createColumn() {
		Column column = new Column();
		for (int i = 0; i < Piano.getRows(); i++) {
			Cell cell = new Cell();
			cell.setType(CellType.typical);
			cell.setIndex(i);
			column.putCell(cell);
		}
		return column;
	}

	public static void shiftColumns(ArrayList rows) {
		int turn = 0;
		// With 5 columns, column 2 gets turn 0, column 1 turn 1 and column 0 turn 2, while the
		// last two columns keep their default turn.
		for (int i = rows.size() - 3; i >= 0; i--, turn++) {
			Column column = (Column) rows.get(i);
			for (int j = 0; j < Piano.getRows(); j++) {
				column.getCell(j).setTurn(turn);
			}
		}
	}

	public static Cell createStartLine() {
		Cell cell = new Cell();
		cell.setType(CellType.start_line);
		return cell;
	}

	public static void markActiveCells(ArrayList rows) {
		Column column;
		// Stops before the start column, so only columns 0 to size-4 get an active cell, one each.
		for (int i = 0; i < rows.size() - 3; i++) {
			column = (Column) rows.get(i);
			column.getCell(RandomUtils.nextRandom(Piano.getRows() - 1)).setType(CellType.active_cell);
		}
	}

	public static ArrayList createBoard() {
		ArrayList rows = createRows();
		fillRow(rows);
		setStartCell(rows);
		markActiveCells(rows);
		shiftColumns(rows);
		return rows;
	}

	/**
	 * Marks one randomly chosen cell of the third-to-last column, the one just before the start
	 * line, as the start.
	 */
	public static void setStartCell(ArrayList rows) {
		((Column) rows.get(rows.size() - 3)).getCell(RandomUtils.nextRandom(Piano.getRows() - 1)).setType(CellType.start);
	}

	public static ArrayList createRows() {
		ArrayList rows = new ArrayList();
		// Fill rises by 1/rows per column: with 4 rows the five columns get 0, 0.25, 0.5, 0.75 and
		// 1.0.
		float usedFill = 1.0f / Piano.getRows();
		for (int i = 0; i < Piano.getRows() + 1; i++) {
			Column column = createColumn();
			column.setFill(i * usedFill);
			rows.add(column);
		}
		return rows;
	}

	public static void fillRow(ArrayList rows) {
		Column column = (Column) rows.get(rows.size() - 2);
		for (int i = 0; i < Piano.getRows(); i++) {
			Cell cell = createStartLine();
			cell.setIndex(i);
			column.putCell(cell);
		}
	}
}
