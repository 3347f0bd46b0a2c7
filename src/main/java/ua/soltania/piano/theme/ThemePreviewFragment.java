/*
 * Shows a sample board drawn in the chosen theme. When the field reports it is ready, a board is
 * built, its first active cell is switched to the inactive type, and a separate thread hands the
 * rows to the field. rows stays set for the life of this fragment instance, so a later ready
 * callback neither rebuilds nor reloads the board.
 */
package ua.soltania.piano.theme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.game.BoardFactory;
import ua.soltania.piano.game.cells.Column;
import ua.soltania.piano.game.cells.CellType;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.game.views.FieldInitListener;
import ua.soltania.piano.main.MainActivity;

public class ThemePreviewFragment extends Fragment implements FieldInitListener {
    MainActivity activity;

    /**
     * Raw list of Column objects from BoardFactory; it stays null until the field is first ready.
     */
    ArrayList rows = null;

    Field gameField;

    private View rootView;

    private void setupBackButton() {
        rootView.findViewById(R.id.back_btn).setOnClickListener(new PreviewBackClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_theme_preview, container, false);
        gameField = (Field) rootView.findViewById(R.id.game_field);
        gameField.setOnInitListener(this);
        setupBackButton();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gameField.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFieldReady() {
        if (rows == null) {
            rows = BoardFactory.createBoard();
            // deactivate the first active cell; pushing both indices past their bounds ends both loops
            for (int colIndex = 0; colIndex < rows.size(); colIndex++) {
                // Columns are scanned in order, each over Piano.getRows() cells from index 0. For
                // example, if the first active cell is at column 2, row 1, columns 0 and 1 are
                // scanned in full and the scan stops right after that cell.
                Column column = (Column) rows.get(colIndex);
                for (int rowIndex = 0; rowIndex < Piano.getRows(); rowIndex++) {
                    CellType type = column.getCell(rowIndex).getType();
                    if (type == CellType.active_cell) {
                        column.getCell(rowIndex).setType(CellType.desactive_cell);
                        rowIndex = Piano.getRows() + 10;
                        colIndex = rows.size() + 10;
                    }
                }

            }
            // Loading runs off the UI thread; PreviewLoadThread calls setCells with rows.
            PreviewLoadThread thread = new PreviewLoadThread(this);
            thread.start();
        }
    }

    /**
     * Nothing is held that needs releasing when the field goes away.
     */
    @Override
    public void onFieldDestroyed() {

    }
}
