package tr.com.cyriro.scaniaportal.scenes.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import tr.com.cyriro.scaniaportal.R;

/**
 * Shown once, on the first start (MainActivity keeps the seen flag). It closes itself with
 * RESULT_OK after a short while; back closes it with RESULT_CANCELED.
 */
public class SplashActivity extends AppCompatActivity {

    static final long SPLASH_DURATION_MILLIS = 2000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable finishRunnable = () -> {
        setResult(RESULT_OK);
        finish();
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(finishRunnable, SPLASH_DURATION_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finishRunnable);
        super.onDestroy();
    }
}
