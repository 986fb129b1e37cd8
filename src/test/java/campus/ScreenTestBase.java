package campus;

import com.belnevia.whdx.R;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the campus server stand-in on data that a test writes, and waits for its answers.
 */
public abstract class ScreenTestBase {

    private CampusServer server;

    protected void serve(String... lines) throws IOException {
        File data = File.createTempFile("campus", ".properties");
        data.deleteOnExit();
        Files.write(data.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        server = new CampusServer(data,
                RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.campus_server_port));
    }

    @After
    public void stopServer() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    /**
     * Runs the main looper until done holds, for five seconds at most.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
