package tr.com.cyriro.scaniaportal;

import android.app.Application;

import tr.com.cyriro.turkuaz.network.TurkuazProxy;

/**
 * The program's start: points the Turkuaz client at the service named by the settings. The
 * backend client reads its own base URL setting (R.string.backend_base_url).
 */
public class PortalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TurkuazProxy turkuazProxy = TurkuazProxy.getInstance(this);
        turkuazProxy.setBaseURL(getString(R.string.turkuaz_base_url));
        turkuazProxy.setAppKey(getString(R.string.turkuaz_app_key));
        turkuazProxy.setBrandCode(getString(R.string.turkuaz_brand_code));
    }
}
