/*
 * Reverse mode: the base timed game built on the reverce_game layout, with a per-step speed of
 * 1/rows/17, about 0.0147 with 4 rows.
 */
package ua.soltania.piano.mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.game.views.Field;
import ua.soltania.piano.main.MainActivity;

public class ReverseGameMode extends BaseGameMode {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Repeats the base setup with another layout, which must hold a Field with id game_field
        // and a TextView with id score, or the casts and setText fail.
        activity = (MainActivity) getActivity();

        rootView = inflater.inflate(R.layout.reverce_game, container, false);
        gameField = (Field) rootView.findViewById(R.id.game_field);
        gameField.setOnInitListener(this);
        scoreView = (TextView) rootView.findViewById(R.id.score);
        scoreView.setText("0.000/s");
        return rootView;

    }

    @Override
    public float getSpeed() {
        return 1f / Piano.getRows() / 17f;
    }

    @Override
    protected String getFragmentName() {
        return ReverseGameMode.class.getCanonicalName();
    }

    @Override
    protected String getModeTitle() {
        return Piano.getContext().getResources().getString(R.string.reverse);
    }
}
