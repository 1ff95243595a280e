/*
 * Shows one news item's title, description and image, taking the item either whole from the
 * fragment arguments or by id through a remote call. Each newInstance factory stores one of two
 * argument keys, and onCreate reads both back. onCreateView then picks the path: a present News is
 * drawn at once, otherwise a progress view is shown while getNewsById runs and its callback draws
 * the result or shows an alert. The pending call is kept so onDestroyView can cancel it, and
 * onResume logs a screen view to two analytics sinks.
 */
package tr.com.cyriro.scaniaportal.scenes.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.AnalyticsHelper;
import tr.com.cyriro.scaniaportal.domain.requests.RequestComponentId;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseNews;
import tr.com.cyriro.scaniaportal.model.News;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseFragment;

public class NewsDetailFragment extends BaseFragment {

	private static final String BUNDLE_KEY_NEWS_ID = "news_id";
	private static final String BUNDLE_KEY_NEWS = "news";

	private FirebaseAnalytics firebaseAnalytics;
	private Call<ResponseNews> callNewsById;

	private News news;
	private long newsId;

	private TextView textViewTitle;
	private TextView textViewDescription;
	private ImageView imageView;

	public static NewsDetailFragment newInstance(News news) {
		NewsDetailFragment fragment = new NewsDetailFragment();

		Bundle args = new Bundle();
		args.putParcelable(BUNDLE_KEY_NEWS, news);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Stores only the id, so onCreate reads a null News and onCreateView takes the fetch path.
	 */
	public static NewsDetailFragment newInstance(long newsId) {
		NewsDetailFragment fragment = new NewsDetailFragment();

		Bundle args = new Bundle();
		args.putLong(BUNDLE_KEY_NEWS_ID, newsId);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// Both keys are read whichever factory was used; a missing key gives null for the
		// parcelable and 0 for the long, e.g. newInstance(news) leaves newsId at 0, which is then
		// unused because news is non-null.
		news = args.getParcelable(BUNDLE_KEY_NEWS);
		newsId = args.getLong(BUNDLE_KEY_NEWS_ID);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_news_detail, container, false);

		textViewTitle = layout.findViewById(R.id.news_title);
		textViewDescription = layout.findViewById(R.id.news_description);
		imageView = layout.findViewById(R.id.news_image);
		final View progressLayout = layout.findViewById(R.id.progressLayout);
		// Set here, before the lifecycle reaches onResume, which uses it.
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);

		if (news != null) {
			updateUI(news);
		} else {
			progressLayout.setVisibility(View.VISIBLE);
			callNewsById = RemoteProcedureProxy.getInstance(context)
					.getNewsById(new RequestComponentId(newsId), new RPPCallback<News>() {
						@Override
						public void onComplete(News result, RPPException exception) {
							// Hidden on success and on failure alike, before the result is
							// examined.
							progressLayout.setVisibility(View.GONE);

							if (exception == null) {
								// Kept in the field so later reads see the fetched item.
								news = result;
								updateUI(news);
							} else {
								showAlertDialog(exception.getMessage());
							}
						}
					});
		}

		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();

		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(R.string.ga_screen_name_news_detail));
		bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, NewsDetailFragment.class.getSimpleName());
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
		AnalyticsHelper.getTracker(context).sendScreenName(R.string.ga_screen_name_news_detail);
	}

	@Override
	public void onDestroyView() {
		// Null when the News came from the arguments, since no request was made then.
		if (callNewsById != null) {
			callNewsById.cancel();
		}

		super.onDestroyView();
	}

	@Override
	protected String getToolbarTitle() {
		return context.getString(R.string.menu_news);
	}

	/**
	 * Expects a non-null News; Glide is bound to this fragment and shows black until the image
	 * arrives.
	 */
	private void updateUI(News news) {
		textViewTitle.setText(news.getTitle());
		textViewDescription.setText(news.getDescription());

		Glide.with(this)
				.applyDefaultRequestOptions(new RequestOptions()
						.placeholder(R.color.black))
				.load(news.getImageUrl())
				.into(imageView);
	}
}
