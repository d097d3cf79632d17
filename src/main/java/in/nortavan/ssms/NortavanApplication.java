/*
 * Runs once per process before any screen opens, setting up the shared REST client with the
 * configured host and port and the image loader with default settings.
 */
package in.nortavan.ssms;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import in.nortavan.ssms.rest.NortavanRestTemplate;
import in.nortavan.ssms.utils.Constants;

public class NortavanApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		NortavanRestTemplate.getInstance(null, null).init(Constants.HOST_NAME, Constants.PORT_NO);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
