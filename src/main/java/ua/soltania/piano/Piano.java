/*
 * Application subclass that keeps process-wide static state: the application context from
 * onCreate, the activity from setActivity, an animation flag mirrored in private preferences, and
 * a running total stored under tup_title. onCreate must run before any static method that reads
 * context, or those calls throw NullPointerException.
 */
package ua.soltania.piano;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.games.c;

import ua.soltania.piano.base.AppContext;
import ua.soltania.piano.game.cells.Cell;
import ua.soltania.piano.game.cells.CellType;

public class Piano extends Application {

    /**
     * Loaded from is_need_animation in onCreate and changed through setNeedAnimation, which writes
     * the preference before this field.
     */
    private static boolean needAnimation = false;
    private static Context context = null;
    /**
     * Overwritten in onCreate with the R.string.app_id resource, so reads before onCreate see this
     * literal.
     */
    public static String appId = "YOUR_APP_ID";

    public static Context getContext() {
        return context;
    }
    /**
     * Adds value to the stored total and commits it, then makes at most one c.g.a call per
     * threshold, guarded by its flag. Example: 99990 plus 20 gives 100010, which is in the lower
     * band, so the call runs once and ACHIEVEMENT_100000 is set. A total of exactly 100000 matches
     * neither branch.
     */
    public static void addTupScore(int value){
        SharedPreferences preferences = context.getSharedPreferences(Piano.getContext().getPackageName()
                , Context.MODE_PRIVATE);
        int tup = preferences.getInt("tup_title", 0) + value;
        preferences.edit().putInt("tup_title", tup).commit();
        // The flag is committed only after the call returns. A null or non-AppContext activity
        // throws before that, and the failure is logged, so a later call tries again.
        try {
            if (tup > 100000) {
                if (tup < 1000000) {
                    if (!preferences.getBoolean("ACHIEVEMENT_100000",false)) {
                        c.g.a(((AppContext) Piano.getActivity()).getApiClient(), "CgkIyfanqsUWEAIQBA");
                        preferences.edit().putBoolean("ACHIEVEMENT_100000", true).commit();
                    }
                } else {
                    if (!preferences.getBoolean("ACHIEVEMENT_1000000",false)) {
                        c.g.a(((AppContext) Piano.getActivity()).getApiClient(), "CgkIyfanqsUWEAIQBQ");
                        preferences.edit().putBoolean("ACHIEVEMENT_1000000", true).commit();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("google_game","can`t unlock achievements",e);
        }

    }

    private static Activity activity;

    /**
     * Holds the last activity passed here, read by getActivity for the external calls.
     */
    public static void setActivity(Activity act){
        activity = act;
    }

    public static void setNeedAnimation(boolean needAnimation) {
        context.getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean("is_need_animation",needAnimation).commit();
        Piano.needAnimation = needAnimation;
    }

    /**
     * True only when animation is enabled and the cell type is active_cell or start.
     */
    public static boolean shouldAnimate(Cell cell) {
        return Piano.needAnimation && (cell.getType() == CellType.active_cell || cell.getType() == CellType.start);
    }
    /**
     * The game modes divide 1 by this row count when they compute their speeds.
     */
    public static int getRows(){
        return 4;
    }
    public static int getColumns(){
        return 10;
    }

    public static boolean isNeedAnimation() {
        return needAnimation;
    }

    public static Activity getActivity() {
        return activity;
    }
    @Override
    public void onCreate(){
        super.onCreate();
        // Must be assigned before the next line, which reads it through getContext.
        context = getApplicationContext();
        needAnimation = getSharedPreferences(Piano.getContext().getPackageName(),
                Context.MODE_PRIVATE).getBoolean("is_need_animation", false);
       appId = context.getResources().getString(R.string.app_id);
    }
}
