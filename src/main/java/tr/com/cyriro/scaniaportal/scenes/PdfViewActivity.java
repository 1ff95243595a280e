/*
 * Downloads a PDF from the URL in the intent, saves it to a fixed cache file and shows each page
 * as a bitmap scaled to the screen width. onCreate checks the URL and enqueues an OkHttp call. The
 * response callback writes the file and renders it on OkHttp's thread, then posts showPages to the
 * main thread. Failures go through showError. onDestroy cancels the call, and both UI paths check
 * isDestroyed before they touch views. Callers start the activity through newIntent.
 */
package tr.com.cyriro.scaniaportal.scenes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import tr.com.cyriro.scaniaportal.R;

/**
 * Fetches a PDF by its URL into the cache and shows its pages, one image each, at screen width.
 */
public class PdfViewActivity extends BaseActivity {

    /**
     * The extra that newIntent sets and onCreate reads.
     */
    public static final String INTENT_KEY_FILE_URL = "file_url";

    /**
     * Static, so one client serves every instance of this activity.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private LinearLayout layoutPages;
    private View progressLayout;
    private Call callFile;

    public static Intent newIntent(Context context, String fileUrl) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(INTENT_KEY_FILE_URL, fileUrl);
        return intent;
    }

    /**
     * Where the fetched PDF is kept while it is shown.
     */
    public static File getPdfFile(Context context) {
        // The name is fixed, so each fetch overwrites the file left by the previous one.
        return new File(context.getCacheDir(), "brochure.pdf");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        layoutPages = findViewById(R.id.pdf_pages);
        progressLayout = findViewById(R.id.progressLayout);

        String url = getIntent().getStringExtra(INTENT_KEY_FILE_URL);
        // A missing or non-http(s) URL shows error_unknown.
        if (!URLUtil.isNetworkUrl(url)) {
            // Returning here starts no request, so callFile stays null and onDestroy has nothing
            // to cancel.
            showAlertDialog(null);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // The width is read on the main thread and captured, because rendering runs on the
        // callback's thread.
        final int width = getResources().getDisplayMetrics().widthPixels;
        final File file = getPdfFile(this);
        // The PDFBox resource loader is set up before any document is loaded on the background
        // thread.
        PDFBoxResourceLoader.init(this);
        callFile = client.newCall(new Request.Builder().url(url).build());
        callFile.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and calls cancelled by onDestroy end up here.
                showError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Fetching and rendering stay off the main thread; only the result is posted.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // Any status outside the success range becomes an IOException, so a 404
                        // becomes "HTTP 404" and goes to the same catch as a network error.
                        throw new IOException("HTTP " + r.code());
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        // The whole body is read into memory and then written out in one go.
                        out.write(r.body().bytes());
                    }
                    final ArrayList<Bitmap> pages = renderPages(file, width);
                    runOnUiThread(() -> showPages(pages));
                } catch (IOException | RuntimeException e) {
                    showError(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (callFile != null) {
            // This stops a download that is still running.
            callFile.cancel();
        }
        super.onDestroy();
    }

    private static ArrayList<Bitmap> renderPages(File file, int width) throws IOException {
        ArrayList<Bitmap> pages = new ArrayList<>();
        try (PDDocument document = PDDocument.load(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            // The scale is the screen width divided by the crop box width. Example: a screen 1080
            // px wide and a page 540 units wide give a scale of 2, so the rendered bitmap spans
            // the full width.
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                // RGB pages come on white paper.
                pages.add(renderer.renderImage(i, width / document.getPage(i).getCropBox().getWidth()));
            }
        }
        return pages;
    }

    private void showPages(ArrayList<Bitmap> pages) {
        // The runnable posted from the background thread may arrive after the activity has been
        // destroyed.
        if (isDestroyed()) {
            return;
        }
        progressLayout.setVisibility(View.GONE);
        // Pages are added in document order, each one below the last.
        for (Bitmap page : pages) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(page);
            layoutPages.addView(imageView);
        }
    }

    private void showError(final String message) {
        // A cancelled fetch ends here too, after the activity is gone.
        runOnUiThread(() -> {
            // The progress layout is hidden only while the views still exist.
            if (!isDestroyed()) {
                progressLayout.setVisibility(View.GONE);
                showAlertDialog(message);
            }
        });
    }
}
