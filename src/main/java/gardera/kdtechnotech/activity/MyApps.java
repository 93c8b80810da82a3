/*
 * Application subclass whose onCreate only calls the superclass and adds no setup of its own.
 */
package gardera.kdtechnotech.activity;

import android.app.Application;

public class MyApps extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
