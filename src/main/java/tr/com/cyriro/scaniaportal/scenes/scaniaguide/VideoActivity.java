/*
 * Plays one video in a VideoView, taking its URL either directly from the launching intent or from
 * a WhyScania record fetched by id. The two newIntent factories set different extras; onCreate
 * checks the URL extra first and only when it is absent reads the id and page type, of which only
 * WHY_SCANIA starts a fetch. Both paths end in startVideo, and the progress bar is hidden once the
 * player reports it is prepared. A title is sent as an Insider event on every resume when the
 * intent carried one, or once when a fetched record arrives.
 */
package tr.com.cyriro.scaniaportal.scenes.scaniaguide;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.IntDef;

import com.useinsider.insider.Insider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Call;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.common.InsiderUtils;
import tr.com.cyriro.scaniaportal.domain.requests.RequestComponentId;
import tr.com.cyriro.scaniaportal.domain.responses.ResponseWhyScania;
import tr.com.cyriro.scaniaportal.model.WhyScania;
import tr.com.cyriro.scaniaportal.network.RPPCallback;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.BaseActivity;

public class VideoActivity extends BaseActivity {

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({VideoPage.UNKNOWN, VideoPage.WHY_SCANIA, VideoPage.GUIDE})
	public @interface VideoPage {
		int UNKNOWN = 0;
		int WHY_SCANIA = 1;
		int GUIDE = 2;
	}

	public static final String INTENT_KEY_URL = "url";
	public static final String INTENT_KEY_TITLE = "title";
	public static final String INTENT_KEY_VIDEO_ID = "video_id";
	public static final String INTENT_KEY_VIDEO_PAGE = "video_page";

	private VideoView videoView;
	private ProgressBar progressBar;

	private Call<ResponseWhyScania> callWhyScaniaById;
	private String title;

	public static Intent newIntent(Context context, String url, String title) {
		Intent intent = new Intent(context, VideoActivity.class);
		intent.putExtra(INTENT_KEY_URL, url);
		intent.putExtra(INTENT_KEY_TITLE, title);
		return intent;
	}

	public static Intent newIntent(Context context, long id, @VideoPage int videoPage) {
		Intent intent = new Intent(context, VideoActivity.class);
		intent.putExtra(INTENT_KEY_VIDEO_ID, id);
		intent.putExtra(INTENT_KEY_VIDEO_PAGE, videoPage);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video);

		videoView = findViewById(R.id.video_video);
		progressBar = findViewById(R.id.video_progress);

		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		// The progress bar stays visible until preparation, so if startVideo ignores the URL it
		// stays shown.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				progressBar.setVisibility(View.GONE);
			}
		});

		Intent intent = getIntent();
		String url = intent.getStringExtra(INTENT_KEY_URL);
		title = intent.getStringExtra(INTENT_KEY_TITLE);
		if (url != null) {
			startVideo(url);
		} else {
			// Defaults to 0 when absent; the id is only used on the WHY_SCANIA branch.
			long videoId = intent.getLongExtra(INTENT_KEY_VIDEO_ID, 0);
			@VideoPage int videoPage = intent.getIntExtra(INTENT_KEY_VIDEO_PAGE, VideoPage.UNKNOWN);

			if (videoPage == VideoPage.WHY_SCANIA) {
				callWhyScaniaById = RemoteProcedureProxy.getInstance(this)
						.getWhyScaniaById(new RequestComponentId(videoId), new RPPCallback<WhyScania>() {
							@Override
							public void onComplete(WhyScania result, RPPException exception) {
								if (exception == null) {
									// Fetched records send their event here because title is null
									// on this path and onResume sends nothing.
									sendInsiderVideoEvent(result.getTitle());
									startVideo(result.getVideoUrl());
								} else {
									showAlertDialog(exception.getMessage());
								}
							}
						});
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// title is set only by the URL factory; isEmpty covers null and empty. Each return to the
		// foreground sends the event again.
		if (!TextUtils.isEmpty(title)) {
			sendInsiderVideoEvent(title);
		}
	}

	@Override
	protected void onDestroy() {
		// Null for URL launches, where no request was made.
		if (callWhyScaniaById != null) {
			callWhyScaniaById.cancel();
		}

		super.onDestroy();
	}

	private void startVideo(String url) {
		// Only http or https URLs play; anything else, null included, is skipped without notice.
		if (URLUtil.isNetworkUrl(url)) {
			videoView.setVideoPath(url);
			videoView.start();
		}
	}

	private void sendInsiderVideoEvent(String videoTitle) {
		// The title is converted by InsiderUtils and formatted into the insider_event_video string
		// to form the event name.
		Insider.Instance.tagEvent(getString(R.string.insider_event_video, InsiderUtils.convertTextToInsiderEventName(videoTitle)));
	}
}
