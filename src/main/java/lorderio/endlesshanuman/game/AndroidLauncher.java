/*
 * Android activity that, on creation, runs Endless_hanuman as a libGDX application using default
 * backend settings.
 */
package lorderio.endlesshanuman.game;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any backend option must be set on config before initialize reads it.
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new Endless_hanuman(), config);
	}
}
