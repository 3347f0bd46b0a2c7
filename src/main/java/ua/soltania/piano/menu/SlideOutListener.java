package ua.soltania.piano.menu;

import android.view.View;

/**
 * Listener for one sub item's slide out. The index tells whether this is the last item, whose end
 * also hides the whole container.
 */
class SlideOutListener implements com.b.a.b {
	final ExpandableMenu owner;
	final View view;
	final int index;

	SlideOutListener(ExpandableMenu owner, View view, int index) {
		this.owner = owner;
		this.view = view;
		this.index = index;
	}

	@Override
	public void c(com.b.a.a animation) {
	}

	@Override
	public void b(com.b.a.a animation) {
		view.clearAnimation();
		view.setVisibility(View.INVISIBLE);
		view.clearAnimation();
		// The container is hidden once the last item has slid out
		if (index == owner.subItems.size() - 1) {
			owner.subItemContainer.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void a(com.b.a.a animation) {
		view.setVisibility(View.VISIBLE);
	}

}
