/*
 * States a cell can hold; a tap on a typical, error or bomb cell fails the game.
 */
package ua.soltania.piano.game.cells;

public enum CellType {
	typical,
	start ,
	start_line ,
	active_cell ,
	desactive_cell ,
	error ,
	cellType, bomb, finish
}
