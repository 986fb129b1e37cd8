package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belnevia.whdx.R;
import com.google.inject.Inject;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Base of the campus server's clients. Each call runs on a background thread: it sends the method
 * name and its arguments to the server at the configured host and port over Java object streams,
 * and reads back the result or the server's error. The callback runs on the main thread.
 */
public class ServiceClient {

    @Inject
    private Context context;

    protected <T> void call(final Callback<T> callback, final String method, final Object... args) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try (Socket socket = new Socket(context.getString(R.string.campus_server_host),
                        context.getResources().getInteger(R.integer.campus_server_port))) {
                    ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                    out.writeObject(method);
                    out.writeObject(args);
                    out.flush();
                    result = new ObjectInputStream(socket.getInputStream()).readObject();
                } catch (Exception e) {
                    result = e;
                }
                final Object answer = result;
                handler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (answer instanceof Exception) {
                            callback.onError((Exception) answer);
                        } else {
                            callback.onComplete((T) answer);
                        }
                    }
                });
            }
        }).start();
    }
}
