/*
 * Draws the game board on a SurfaceView and turns touches into cell callbacks. surfaceCreated
 * stores the holder and surfaceChanged derives the cell sizes, and both report readiness to the
 * FieldInitListener. Callers then push a list of Column objects through setCells, which draws
 * rows, separator lines, fade outlines and the grid in one locked canvas. Each Column's fill
 * fraction sets its vertical place through getCellTop, and both drawing and touch hit-testing use
 * it, so a subclass that overrides it moves both together. A touch-down inside a row band picks
 * the cell under the finger, notifies the CellTouchListener and may queue a shrinking outline.
 */
package ua.soltania.piano.game.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import ua.soltania.piano.Piano;
import ua.soltania.piano.game.GamePaints;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.CellSlot;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.cells.Column;

public class Field extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    protected FieldInitListener initListener;
    protected CellTouchListener touchListener;

    /**
     * Both cell sizes come from dividing the surface by columnCount in surfaceChanged and stay
     * zero before that.
     */
    protected float cellWidth;
    protected float cellHeight;
    /**
     * -1 marks that surfaceChanged has not run yet, which setOnInitListener checks.
     */
    protected float width = -1;
    protected float height = -1;

    /**
     * Column objects from setCells; drawing, touch lookup and getUpperLinePos all read this list.
     */
    protected ArrayList cells = new ArrayList();
    protected ArrayList fadeEffects = new ArrayList();

    protected Paint startLinePaint;
    protected Paint activePaint;
    protected Paint desactivePaint;
    protected Paint linePaint;
    protected Paint errorPaint;
    protected Paint bombPaint;
    protected SurfaceHolder holder = null;
    /**
     * Taken from Piano.getRows(); it is the number of cells per row and the divisor for both cell
     * width and cell height.
     */
    protected int columnCount;

    public Field(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public Field(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Field(Context context) {
        super(context);
        init();
    }

    /**
     * Queues an outline only when Piano.shouldAnimate accepts the cell; the slot keeps the column,
     * so each frame redraws the outline at that column's current top.
     */
    private void addFadeEffect(Cell cell, Column column) {
        if(Piano.shouldAnimate(cell)) {
            fadeEffects.add(new CellSlot(cell, column));
        }
    }



    private Paint fadePaint;

    private void drawFadeEffects(Canvas canvas) {
        // Each call counts as one frame: the slot index goes up by one, and at Piano.getColumns()
        // the slot is removed and i steps back so the entry that moved into its place is not
        // skipped.
        for (int i = 0; i < fadeEffects.size(); i++) {
            CellSlot s = (CellSlot) fadeEffects.get(i);
            s.index++;
            if (s.index >= Piano.getColumns()) {
                fadeEffects.remove(s);
                i--;
                continue;
            }

            if (fadePaint == null)
                fadePaint = GamePaints.createActiveStrokePaint();

            // The stroke shrinks linearly per frame. With 10 frames, index 1 gives cellWidth*9/30
            // = cellWidth*0.3 and index 9 gives cellWidth/30.
            float width =  cellWidth * ((float) (Piano.getColumns() - s.index) / (Piano.getColumns() * 3));
            fadePaint.setStrokeWidth(width);

            float top = getCellTop(s.column);
            // Insetting each edge by half the stroke keeps the whole stroke inside the cell, since
            // a Paint stroke is centered on the rectangle edge.
            float x1 = cellWidth * (s.cell.getIndex()) +  width / 2;
            float y1 = top + width / 2;
            float x2 = cellWidth * (s.cell.getIndex() + 1) - width / 2;
            float y2 = top + cellHeight - width / 2;

            canvas.drawRect(x1, y1, x2 , y2, fadePaint);
        }
    }

    /**
     * Row top is the fill fraction of the height, e.g. fill 0.25 on an 800 px surface gives 200.
     */
    public float getCellTop(Column column) {
        return column.getFill() * height;
    }

    /**
     * Paints for the listed types are built on first use and cached; start cells share the active
     * paint, and any other type gets a new typical paint on each call.
     */
    protected Paint getCellPaint(CellType type) {
        switch (type) {
            case start_line:
                if (startLinePaint == null)
                    startLinePaint = GamePaints.createStartLinePaint();
                return startLinePaint;
            case start:
            case active_cell:
                if (activePaint == null)
                    activePaint = GamePaints.createActivePaint();
                return activePaint;
            case desactive_cell:
                if (desactivePaint == null)
                    desactivePaint = GamePaints.createDesactivePaint();
                return desactivePaint;
            case error:
                if (errorPaint == null)
                    errorPaint = GamePaints.createErrorPaint();
                return errorPaint;
            case bomb:
                if (bombPaint == null)
                    bombPaint = GamePaints.createBombPaint();
                return bombPaint;
        }
        return GamePaints.createTypicalPaint();
    }

    protected void init() {
        initLinePaint();

        columnCount = Piano.getRows();

        getHolder().addCallback(this);
        setOnTouchListener(this);
    }

    /**
     * Rows are drawn in list order, each followed by its top line; fade outlines and grid lines
     * come last so they sit above the cells.
     */
    protected void drawCells(Canvas canvas) {
        for (Iterator i = cells.iterator(); i.hasNext(); ) {
            Column column = (Column) i.next();
            float top = getCellTop(column);

            drawRow(canvas, column, top);
            canvas.drawLine(0, top, width, top, linePaint);
        }

        drawFadeEffects(canvas);
        drawGrid(canvas);
    }

    protected void drawRow(Canvas canvas, Column column, float top) {
        for (int i = 0; i < columnCount; i++) {
            Cell cell = column.getCell(i);
            // Cell i spans cellWidth*i to cellWidth*(i+1); with cellWidth 120, cell 2 covers x 240
            // to 360.
            canvas.drawRect(cellWidth * i, top, cellWidth * (i + 1), top + cellHeight,
                    getCellPaint(cell.getType()));

            if (cell.getType() == CellType.start) {
                // The point is the cell center, and drawText uses y as the text baseline.
                canvas.drawText("start", cellWidth * (i + 0.5f), top + (cellHeight * 0.5f), GamePaints.createStartTextPaint());
            }
        }
    }

    /**
     * holder is only set in surfaceCreated, so this needs the field to have reported ready; when
     * lockCanvas returns null, nothing is stored or drawn.
     */
    public void setCells(ArrayList cells) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null)
            return;
        this.cells = cells;
        drawCells(canvas);
        holder.unlockCanvasAndPost(canvas);
    }

    protected void initLinePaint() {
        linePaint = GamePaints.createLinePaint();
    }

    /**
     * Draw grid lines
     *
     * @param canvas
     */
    protected void drawGrid(Canvas canvas) {
        // One vertical line is drawn at the left edge of each cell, at x = i*cellWidth.
        for (int i = 0, c = columnCount; i < c; i++) {
            canvas.drawLine(i * cellWidth,
                    0,
                    i * cellWidth,
                    height, linePaint);
        }
    }

    /**
     * Gives the y of the highest row: the smallest fill across columns times the height, or the
     * full height with no columns. Fills 0.4 and 0.1 on 800 px give 80.
     */
    protected float getUpperLinePos() {
        if (cells.size() == 0) {
            return height;
        }
        float fill = ((Column) cells.get(0)).getFill();
        for (Iterator c = cells.iterator(); c.hasNext(); ) {
            Column column = (Column) c.next();
            fill = column.getFill() < fill ? column.getFill() : fill;
        }
        return height * fill;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN with a registered listener is handled; other events return true so the
        // touch stream stays consumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN
                || touchListener == null)
            return true;

        Cell cell = null;

        Column column = null;
        for (Iterator c = cells.iterator(); c.hasNext(); ) {
            column = (Column) c.next();
            float top = getCellTop(column);
            // The bounds are strict, so a touch exactly on a row edge hits nothing; the first
            // column whose band holds y wins.
            if (top < event.getY() && top + cellHeight > event.getY()) {
                // x is divided by cellWidth and truncated, e.g. x 250 with cellWidth 120 gives
                // cell 2.
                cell = column.getCell((int) (event.getX() / cellWidth));
                break;
            }
        }

        if (cell != null) {
            touchListener.onCellTouched(cell);
            addFadeEffect(cell, column);
        }

        return false;
    }

    /**
     * Add init listener
     *
     * @param listener
     */
    public void setOnInitListener(FieldInitListener listener) {
        initListener = listener;

        // If the surface was already created and sized before the listener arrived, it is told at
        // once instead of waiting for the next surface callback.
        if (width != -1 && height != -1 && holder != null)
            listener.onFieldReady();
    }

    public void setOnTochCellListener(CellTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.width = width;
        this.height = height;

        // A 480 by 800 surface with columnCount 4 gives cells 120 wide and 200 high.
        cellWidth = (float) width / (float) columnCount;
        cellHeight = (float) height / (float) columnCount;

        // Fires from both surfaceCreated and surfaceChanged, so the listener must tolerate
        // repeated calls. Without a listener yet, setOnInitListener reports it.
        if (initListener != null)
            initListener.onFieldReady();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Must be stored before any setCells call, since setCells locks this holder's canvas.
        this.holder = holder;

        if (initListener != null)
            initListener.onFieldReady();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (initListener != null)
            initListener.onFieldDestroyed();
    }

    /**
     * The field leaves its window when its screen goes, so the game loop that takes its touches
     * ends too.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (touchListener instanceof Thread)
            ((Thread) touchListener).interrupt();
    }

}
