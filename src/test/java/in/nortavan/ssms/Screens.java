package in.nortavan.ssms;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import in.nortavan.ssms.activity.HomeActivity;

/** Opens a drawer entry the way a user does and waits for its requests. */
final class Screens {

	private Screens() {
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T open(HomeActivity home, int position) {
		AppTestSupport.settle();
		RecyclerView list = home.findViewById(R.id.drawerList);
		list.scrollToPosition(position);
		AppTestSupport.waitUntil(() -> true);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		return (T) shown(home);
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T shown(HomeActivity home) {
		AppTestSupport.settle();
		return (T) home.getSupportFragmentManager().findFragmentById(R.id.container);
	}
}
