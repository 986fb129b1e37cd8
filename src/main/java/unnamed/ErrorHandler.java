/*
 * Reports the failure in a short toast, using the exception's message, or its toString when the
 * message is null.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a failure to the user.
 */
public class ErrorHandler {

    public static void handle(Context context, Exception e) {
        Toast.makeText(context, e.getMessage() == null ? e.toString() : e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
