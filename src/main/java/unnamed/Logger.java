package unnamed;

import android.util.Log;

/**
 * Writes the app's debug lines to the Android log.
 */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void d(String message) {
        Log.d("whdx", message);
    }
}
