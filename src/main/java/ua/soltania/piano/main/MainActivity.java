/*
 * Hosts every screen as a fragment in the single content frame, switching between the first-page
 * menu, game fragments, the second-page menu and the result screen. The fields currentMenu and
 * currentFragment track what sits in the frame. isFragmentShown records whether the last change
 * came through showFragment; in that case Back rebuilds the main screen instead of popping the
 * back stack. onCreate must run first, because it sets fragmentManager, which every other method
 * uses. Sounds are released before the main screen or a new fragment is shown.
 */
package ua.soltania.piano.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import ua.soltania.piano.Piano;
import ua.soltania.piano.R;
import ua.soltania.piano.base.AppContext;
import ua.soltania.piano.result.GameResultFragment;
import ua.soltania.piano.menu.AnimationType;
import ua.soltania.piano.menu.FirstPageMenuFragment;
import ua.soltania.piano.menu.SecondPageMenuFragment;
import ua.soltania.piano.game.GameSounds;

/**
 * Main Activity that controls menu and game
 * with fragments
 *
 */
public class MainActivity extends AppContext {

    /**
     * Latest first-page menu added to the frame; showFragment does nothing while this is null.
     */
    private FirstPageMenuFragment currentMenu;
    /**
     * Fragment last placed by showFragment or showResult; showMainScreen also uses it to pick the
     * menu animation.
     */
    private Fragment currentFragment;

    private FragmentManager fragmentManager;

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    private void showMainScreen() {
    	
	    	GameSounds.releaseSounds();
            // The first call, from onCreate, has no current fragment yet and uses the plain
            // animation; later calls, from Back, animate the menu in.
            AnimationType type = AnimationType.normal;
            if (currentFragment != null) {
                type = AnimationType.with_show_animation;
            }
            currentMenu = FirstPageMenuFragment.newInstance(type);
	        fragmentManager.beginTransaction()
	        .add(R.id.content_frame, currentMenu)
	        .addToBackStack(currentMenu.getClass().getCanonicalName())
	        .commit();
            // Cleared so that a second Back goes to the default back-stack handling.
            isFragmentShown = false;
    }

    /**
     *
     * Creates and shows result of the game
     *
     */
    public void showResult(String modeTitle, String mode, String tag, String best,
            String today, boolean isWin) {

    	// Hides the running game first; with no current fragment, as before any game has been
    	// shown, this step is skipped.
    	if(currentFragment != null) {
            fragmentManager.beginTransaction()
                    .hide(currentFragment)
                    .commit();
    	}

        Fragment resultFragment = GameResultFragment.newInstance(modeTitle, mode, tag, best,
                today, isWin);
        // No back-stack entry is recorded here, so what Back does next depends on isFragmentShown
        // and the stack as it stands.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, resultFragment)
                .commit();
        currentFragment = resultFragment;
    }

    /**
     * Swaps the first-page menu and any earlier fragment for f in one transaction. The first time,
     * while isFragmentShown is false, a fresh first-page menu with the hide animation is added
     * over f so the menu animates away. After that, f only replaces the previous fragment. Nothing
     * is added to the back stack, so Back relies on isFragmentShown.
     */
    public void showFragment(Fragment f) {

    	GameSounds.releaseSounds();
    	
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (currentMenu != null) {
            fragmentTransaction.remove(currentMenu);
            if (currentFragment != null) {
                fragmentTransaction.remove(currentFragment);
            }
            fragmentTransaction.add(R.id.content_frame, f);
            if (!isFragmentShown) {
                currentMenu = FirstPageMenuFragment.newInstance(AnimationType.with_hide_animation);
                fragmentTransaction.add(R.id.content_frame, currentMenu);
            }
            fragmentTransaction.commit();
            currentFragment = f;

            isFragmentShown = true;
        }
   }

    /**
     * Replaces the frame contents with f using slide animations and records it on the back stack
     * under its class name, so Back pops it.
     */
    public void pushFragment(Fragment f) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.tool_slide_apparance_down,
                        R.anim.tool_slide_apparance_up,
                        R.anim.tool_slide_close_up,
                        R.anim.tool_slide_close_down)
                .replace(R.id.content_frame, f)
                .addToBackStack(f.getClass().getCanonicalName())
                .commit();
        // Cleared so that onBackPressed takes the default back-stack path for the pushed fragment.
        isFragmentShown = false;

    }

    /**
     * True only after showFragment; showMainScreen, pushFragment and showMenu each clear it.
     */
    private boolean isFragmentShown = false;

    /**
     * The screen visibility callbacks required by AppContext do nothing in this activity.
     */
    @Override
    public void onScreenShown() {
    }

    @Override
    public void onScreenHidden() {
    }

    public void showMenu() {
    	
        SecondPageMenuFragment menu = new SecondPageMenuFragment();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if(currentFragment != null) {
        	fragmentTransaction.remove(currentFragment);
        }
        // setCustomAnimations affects only operations added after it, so the removal above runs
        // without these menu animations.
        fragmentTransaction.setCustomAnimations(R.anim.menu_slide_apparance_down,
                R.anim.menu_slide_apparance_up,
                R.anim.menu_slide_close_up,
                R.anim.menu_slide_close_down)
		        .replace(R.id.content_frame, menu)
		        .addToBackStack(menu.getClass().getCanonicalName());
        
        fragmentTransaction.commit();
        isFragmentShown = false;

    }

    /**
     * A fragment shown through showFragment has no back-stack entry of its own, so Back rebuilds
     * the main screen instead; otherwise the stack is popped as usual.
     */
    @Override
    public void onBackPressed() {
        if (isFragmentShown) {
            showMainScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A transparent window, so only the fragments paint the background.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The layout must be set before showMainScreen, which adds the menu to R.id.content_frame.
        setContentView(R.layout.activity_main);

        // setup
        initFragmentManager();
        showMainScreen();
        Piano.setActivity(this);
    }

}
