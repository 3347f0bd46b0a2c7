/*
 * Shows the end-of-game screen from six values that newInstance stores in the arguments bundle.
 * These are the mode name, the sub-mode name, the fragment class to restart, the best result, this
 * run's result and a win flag. onCreateView reads them back and fills the labels. It shows
 * new_best when the two result strings are equal, and it colours the background green for a win
 * and red otherwise. The buttons pass this fragment to listeners that use its activity and
 * restartFragmentName fields.
 */
package ua.soltania.piano.result;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.main.MainActivity;

public class GameResultFragment extends Fragment {

    private View rootView;
    private String modeName;
    private String subGameName;
    private String bestResult;
    private String realResult;
    private boolean isWine;
    MainActivity activity;
    /**
     * Holds the canonical class name of the game fragment, which RestartClickListener instantiates
     * for another round.
     */
    String restartFragmentName;

    /**
     * The keys written here must equal, character for character, the ones readArguments reads
     * back.
     */
    public static GameResultFragment newInstance(String modeName,
                                          String subGameName,  String restartFragmentName,
                                          String bestResult,
                                          String realResult,
                                          boolean isWine) {
        GameResultFragment fragment = new GameResultFragment();

        Bundle args = new Bundle();
        args.putString("game_mode", modeName);
        args.putString("sub_game_name", subGameName);
        args.putString("restarting_fragment_name", restartFragmentName);
        args.putString("best_reslut", bestResult);
        args.putString("real_result", realResult);
        args.putBoolean("is_wine", isWine);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle leaves every field at its default: null strings and false.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            modeName = args.getString("game_mode");
            subGameName = args.getString("sub_game_name");
            bestResult = args.getString("best_reslut");
            realResult = args.getString("real_result");
            isWine = args.getBoolean("is_wine");
            restartFragmentName = args.getString("restarting_fragment_name");
        }
  }

    /**
     * The background colour follows only the win flag: game_green when isWine is true and game_red
     * otherwise.
     */
    private void applyBackground() {
        if (isWine) {
            rootView.setBackgroundColor(Piano.getContext().getResources().getColor(R.color.game_green));
        } else {
            rootView.setBackgroundColor(Piano.getContext().getResources().getColor(R.color.game_red));

        }
    }

    private void setupAgainButton() {
        rootView.findViewById(R.id.again).setOnClickListener(new RestartClickListener(this));
    }

    private void setupExitButton() {
        rootView.findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity)getActivity();
        rootView = inflater.inflate(R.layout.fragment_game_result, container,false);
        readArguments(getArguments());

        ((TextView)rootView.findViewById(R.id.mode_name)).setText(modeName);
        ((TextView)rootView.findViewById(R.id.sub_name)).setText(subGameName);
        ((TextView)rootView.findViewById(R.id.result)).setText(realResult);
        // Equal strings are taken as a new best, so a run whose text only ties the stored best
        // also shows new_best instead of the best value.
        if (realResult.equals(bestResult)) {
            ((TextView)rootView.findViewById(R.id.best_result)).setText(R.string.new_best);
        } else {
            ((TextView)rootView.findViewById(R.id.best_result)).setText(bestResult);
        }

        setupExitButton();
        setupAgainButton();
        applyBackground();

        return rootView;
    }
}
