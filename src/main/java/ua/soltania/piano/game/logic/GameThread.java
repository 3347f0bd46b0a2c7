/*
 * Runs the game loop on its own thread: touches arrive through onCellTouched into a queue, and
 * each frame of about 20 ms lets a subclass move columns, then drains the queue and judges each
 * tap by cell type and turn, then redraws the field. Columns move down by adding to their fill;
 * stepGame picks the step, and spawnNextColumn moves columns whose fill passes 1 back to the top
 * with the next turn, asking acceptsColumn first. A wrong tap or a missed cell goes through
 * onFail, which records the score, pauses the loop and blinks the cell. Subclasses set movement,
 * spawn rules and game end through the protected hooks.
 */
package ua.soltania.piano.game.logic;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

import ua.soltania.piano.Piano;
import ua.soltania.piano.base.AppContext;
import ua.soltania.piano.game.BoardFactory;
import ua.soltania.piano.game.GameSounds;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.modes.ScoreListener;
import ua.soltania.piano.util.RandomUtils;
import ua.soltania.piano.game.views.CellTouchListener;
import ua.soltania.piano.game.views.Field;

public abstract class GameThread extends Thread implements CellTouchListener {

    protected final Field field;
    /**
     * Raw list of Column objects from BoardFactory; every loop casts its elements.
     */
    protected ArrayList columns;
    protected GameListener listener;
	/**
	 * Filled by onCellTouched and drained only by processQueue on this thread, so the take after
	 * the isEmpty check does not wait.
	 */
	protected volatile LinkedBlockingQueue<Cell> cellQueue = new LinkedBlockingQueue<Cell>();

	/**
	 * Turn of the row that must be tapped next; only cells whose turn equals it count as passes.
	 */
	protected int turn = 0;
    private int score = 0;
	protected boolean firstStep = true;
	protected volatile boolean paused = false;
    /**
     * Set when the start cell is tapped; AcceleratingGame moves columns only after that.
     */
    protected boolean started = false;
    /**
     * Reset when the start cell is tapped and read by onFail for its 30 second check.
     */
    private Date startTime = new Date();
    protected ScoreListener callback;

    public GameThread(final Field view) {
	    field = view;
	    columns = BoardFactory.createBoard();
	    // Registers this thread as the field's touch listener, so taps reach cellQueue.
	    view.setOnTochCellListener(this);
	}

	@Override
	public final void run() {
		// The loop runs until the thread is interrupted. While paused it only checks once a second,
		// so resumeGame can take up to about a second to act.
		while(true) {
			if(paused){
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			try {
				sleep(20);
			} catch (InterruptedException e1) {
				return;
			}
			
			// Subclass hook; AcceleratingGame moves and recycles columns here.
			onFrameStart();
			
			processQueue();
			
			// The redraw comes after taps are handled, so changes made in this frame are shown.
			field.setCells(columns);
            onFrameEnd();
		}
	}

    protected void onFrameStart() {
    }

    public void setCallback(ScoreListener callback) {
        this.callback = callback;
    }

    public void setListener(GameListener listener) {
        this.listener = listener;
    }

    protected void onFrameEnd() {
    }

	protected void processQueue() {
		while(!cellQueue.isEmpty()){
            Cell cell;
            try {
                cell = cellQueue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            // The start branch does not leave the loop, so the same cell can also count as a pass
            // below if its turn matches.
            if(cell.getType() == CellType.start) {
                notifyStart();
                startTime = new Date();
				GameSounds.playStartSound();
                started = true;
            }
			// The break leaves any later taps in the queue, and the loop then stays paused because
			// of onFail.
			if(cell.getType() == CellType.typical){
				onFail(cell);
				break;
			}
			if(cell.getType() == CellType.error) {
				onFail(cell);
				break;
			}
            if(cell.getType() == CellType.bomb) {
                onFail(cell);
                break;
            }
			// advanceTurn runs while the cell is still active, before it is marked passed. A cell
			// already passed is not taken again.
			if(cell.getTurn() == turn && cell.getType() != CellType.desactive_cell) {
				advanceTurn(cell);
				cell.setType(CellType.desactive_cell);
				onCellPassed(cell);
			}
		}
	}

    /**
     * Fill is measured in field heights, so a step of 1/rows moves every column down one row.
     */
    protected void advanceColumns(final float step) {
	    for (Object column1 : columns) {
		    final Column column = (Column) column1;
		    column.addFill(step);
	    }
    }
	
	protected void retreatColumns(final float step) {
		for (Object column1 : columns) {
			final Column column = (Column) column1;
			column.subtractFill(step);
		}
	}

    /**
     * Base rule: each pass moves on by one turn; ActiveBonusGame may hold it back.
     */
    protected void advanceTurn(final Cell cell) {
	    turn++;
    }

    protected void onCellPassed(final Cell cell) {
	    // The score counts passed cells and is what onFail reports.
	    score++;
	    GameSounds.playRandomSound();

        if(callback != null){
            callback.onPointScored();
        }

    }

	protected void notifyStart() {
        if(listener != null) {
			listener.onGameStart();
		}
    }


    @Override
    public void onCellTouched(final Cell cell) {
        cellQueue.add(cell);
    }

	protected abstract float getStep();

    protected void fillColumn(final Column col, final int turn) {
        // One random row becomes the active cell and all others typical; every cell gets the same
        // turn, so the whole column is one turn.
        final int activeIndex = RandomUtils.nextRandom(Piano.getRows());

        for (int i = 0; i < Piano.getRows(); i++) {
            final Cell cell = col.getCell(i);
            if(i == activeIndex){
                cell.setType(CellType.active_cell);
            } else {
                cell.setType(CellType.typical);
            }
            cell.setTurn(turn);
        }
    }

    /**
     * Returning true tells spawnNextColumn not to recycle the column; the base game always
     * recycles.
     */
    public boolean acceptsColumn(final Column column) {
        return false;
    }

    public void onFail(final Cell c) {
	    // After reporting the score, calls are made with the activity's API client when the score
	    // is a multiple of 12 (0 included) or 30000 ms have passed since start; any exception
	    // there is logged so the fail still goes on.
	    Piano.addTupScore(score);
	    try {
		    if(score % 12 == 0){
			    com.google.android.gms.games.c.g.a(((AppContext) Piano.getActivity()).getApiClient(), "YOUR_ACHIEVEMENT_ID_1");
		    }
		    if((new Date().getTime() - startTime.getTime()) >= 30000){
			    com.google.android.gms.games.c.g.a(((AppContext) Piano.getActivity()).getApiClient(), "YOUR_ACHIEVEMENT_ID_2");
		    }
	    } catch (Exception e) {
		    e.printStackTrace();
		    Log.e("google_game", "can`t unlock achievements", e);
	    }
	    // Stops the run loop's frames until resumeGame; the blink below sleeps on the caller's
	    // thread.
	    paused = true;
	    GameSounds.playSound();
	    blinkCell(c);
    }

    protected void blinkCell(final Cell c) {

        // Flashes the cell between error and its starting type three times, about 600 ms, and
        // always leaves it as error; an interrupt only skips the rest of that flash.
        final CellType startType = c.getType();
        for(int i = 0; i < 3; i++){
            try {
                c.setType(CellType.error);
                field.setCells(columns);
                sleep(100);
                c.setType(startType);
                field.setCells(columns);
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            c.setType(CellType.error);
            field.setCells(columns);
        }

	    if(listener != null) {
			listener.onBlinkFinished();
		}
    }

    // Moves a column that has left the field back above the topmost one and refills it
    protected void spawnNextColumn(){
        // minFill starts above any on-screen fill, so the first column at or below 1 replaces it;
        // the turn is read from row 0 of the topmost column.
        float minFill = 2;
        Column col = null;
        int turn = -2;
        for (Object column1 : columns) {
            final Column column = (Column) column1;
            // If several columns are past 1, the last one in list order is taken and the recursion
            // handles the rest.
            if(column.getFill() > 1){
                col = column;
            } else {
                if(column.getFill() < minFill) {
                    minFill = column.getFill();
                    final Cell cell = column.getCell(0);
                    turn = cell.getTurn();
                }
            }
        }

        if(col != null && !acceptsColumn(col)){
            // Puts the column one row above the topmost; e.g. with 4 rows and a topmost fill of
            // -0.25 on turn 7, it goes to -0.5 with turn 8.
            col.setFill(minFill - (1f / Piano.getRows()));
            fillColumn(col, turn + 1);
            spawnNextColumn();
        }
    }

    protected void stepGame() {
        final float step;
        // The first step of a game comes from getInitialStep, later ones from getStep.
        if(firstStep){
            step = getInitialStep();
            firstStep = false;
        } else {
            step = getStep();
        }
        advanceColumns(step);
    }

    protected float getInitialStep() {
        return getStep();
    }

    public void pauseGame() {
        // run reads this flag each iteration, and it is volatile, so a call from another thread is
        // seen.
        paused = true;
    }

    public void resumeGame() {
        paused = false;
    }
	
	
}
