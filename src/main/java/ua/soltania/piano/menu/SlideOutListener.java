/*
 * Listens to one sub item's slide-out animation: it keeps the view visible while it moves and
 * hides it when done. index is the item's position in owner.subItems.
 */
package ua.soltania.piano.menu;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class SlideOutListener implements Animator.AnimatorListener {
	final ExpandableMenu owner;
	final View view;
	final int index;

	SlideOutListener(ExpandableMenu owner, View view, int index) {
		this.owner = owner;
		this.view = view;
		this.index = index;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.clearAnimation();
		view.setVisibility(View.INVISIBLE);
		view.clearAnimation();
		// The container is hidden once the last item has slid out
		if (index == owner.subItems.size() - 1) {
			owner.subItemContainer.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Makes sure the item is seen while it slides, whatever visibility it had before.
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
