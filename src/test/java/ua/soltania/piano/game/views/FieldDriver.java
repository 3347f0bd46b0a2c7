package ua.soltania.piano.game.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ua.soltania.piano.Host;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.cells.Column;

/**
 * Plays the window system's part for a Field (its surface, with a holder whose canvas draws on a
 * bitmap) and the player's part (touches on tiles).
 */
public class FieldDriver {
    private static final List<FieldDriver> attached = new ArrayList<>();
    public final Field field;
    public final AtomicInteger frames = new AtomicInteger();
    private final SurfaceHolder holder;

    public FieldDriver(Field field) {
        this.field = field;
        final Bitmap bitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) {
                        frames.incrementAndGet();
                        return new Canvas(bitmap);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        attached.add(this);
        field.surfaceCreated(holder);
        field.surfaceChanged(holder, 0, 400, 800);
    }

    /** Pauses every game whose field a test attached. */
    public static void releaseAll() {
        for (FieldDriver driver : attached) {
            driver.field.surfaceDestroyed(driver.holder);
        }
        attached.clear();
    }

    public List<Column> columns() {
        return new ArrayList<Column>(field.cells);
    }

    private boolean onField(Column column) {
        float top = field.getCellTop(column);
        return top >= 0 && top + field.cellHeight <= field.height;
    }

    /** The start or active tile with the lowest turn, when its whole row is on the field. */
    public Cell next() {
        Cell best = null;
        for (Column column : columns()) {
            for (int i = 0; i < field.columnCount; i++) {
                Cell cell = column.getCell(i);
                boolean target = cell.getType() == CellType.start || cell.getType() == CellType.active_cell;
                if (target && onField(column) && (best == null || cell.getTurn() < best.getTurn())) {
                    best = cell;
                }
            }
        }
        return best;
    }

    /** The first tile of the given type whose whole row is on the field, or null. */
    public Cell find(CellType type) {
        for (Column column : columns()) {
            for (int i = 0; i < field.columnCount; i++) {
                if (column.getCell(i).getType() == type && onField(column)) {
                    return column.getCell(i);
                }
            }
        }
        return null;
    }

    /** The top of the tile's row on the field. */
    public float top(Cell cell) {
        for (Column column : columns()) {
            if (column.containsCell(cell)) {
                return field.getCellTop(column);
            }
        }
        throw new AssertionError("tile not on the field");
    }

    /** Touches the middle of the tile, then waits for the game to take it and draw a frame. */
    public void tap(Cell cell) {
        final CellType before = cell.getType();
        float y = top(cell) + field.cellHeight / 2;
        float x = field.cellWidth * (cell.getIndex() + 0.5f);
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        Host.await(() -> cell.getType() != before, 2000);
        final int frame = frames.get();
        Host.await(() -> frames.get() > frame + 1, 2000);
    }

    /** Waits for the next tile to tap and taps it; null when none comes. */
    public Cell tapNext() {
        if (!Host.await(() -> next() != null, 3000)) {
            return null;
        }
        Cell cell = next();
        tap(cell);
        return cell;
    }

    /** The game loop that takes this field's touches. */
    public Thread loop() {
        return (Thread) field.touchListener;
    }

    public int fadeEffects() {
        return field.fadeEffects.size();
    }

    public int paintColor(CellType type) {
        return field.getCellPaint(type).getColor();
    }
}
