/*
 * Lists the videos of one guide category and opens a chosen video in VideoActivity. The category
 * arrives as a parcelable argument from newInstance; onCreateView reads it, builds a vertical list
 * with gray dividers and attaches an adapter over its videos, with this fragment as click
 * listener. onItemClick maps a position back into the same video list to build the player intent,
 * and getToolbarTitle prefers the category title. The category is also written to the saved state,
 * while onCreateView reads it from the arguments.
 */
package tr.com.cyriro.scaniaportal.scenes.scaniaguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.model.ScaniaGuideVideo;
import tr.com.cyriro.scaniaportal.model.VideoData;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;
import tr.com.cyriro.scaniaportal.utils.RecyclerItemClickListener;

public class ScaniaGuideCategoryFragment extends BaseFragment implements RecyclerItemClickListener {

	private static final String BUNDLE_KEY_CATEGORY = "category";

	private FirebaseAnalytics firebaseAnalytics;

	private VideoData category;

	public static ScaniaGuideCategoryFragment newInstance(VideoData category) {
		ScaniaGuideCategoryFragment fragment = new ScaniaGuideCategoryFragment();

		Bundle args = new Bundle();
		args.putParcelable(BUNDLE_KEY_CATEGORY, category);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(BUNDLE_KEY_CATEGORY, category);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_scania_guide_category, container, false);

		RecyclerView recyclerView = layout.findViewById(R.id.scania_guide_category_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Declares that content changes don't alter the RecyclerView's own size.
		recyclerView.setHasFixedSize(true);
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);

		DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
		// Replaces the default divider drawable with the gray one.
		itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.gray_divider));
		recyclerView.addItemDecoration(itemDecoration);

		Bundle args = getArguments();
		category = args.getParcelable(BUNDLE_KEY_CATEGORY);
		// With no category no adapter is set, so the list has no rows to click.
		if (category != null) {
			recyclerView.setAdapter(new VideoRecyclerAdapter(category.getVideos(), this));
		}

		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();

		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_scania_guide_detail));
		bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, ScaniaGuideCategoryFragment.class.getSimpleName());
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
		AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_scania_guide_detail);
	}

	@Override
	public void onItemClick(int position) {
		// The position indexes the same list handed to the adapter, so it refers to the row that
		// was tapped.
		ScaniaGuideVideo scaniaGuideVideo = category.getVideos().get(position);
		// Only the URL and title are passed, so VideoActivity plays the URL directly and sends the
		// title event on resume.
		startActivity(VideoActivity.newIntent(context, scaniaGuideVideo.getVideoUrl(), scaniaGuideVideo.getTitle()));
	}

	@Override
	protected String getToolbarTitle() {
		// Falls back to the generic guide title when no category is held.
		if (category != null) {
			return category.getTitle();
		}
		return context.getString(R.string.menu_scania_guide);
	}
}
