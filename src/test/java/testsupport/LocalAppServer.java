package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.AppUtils;
import appserver.AppServer;

/**
 * The local app server for each test: started, named to the app and the app's config loaded (which
 * names the server's endpoints) before the test; stopped after it. Its OTP mails go to a file.
 */
public final class LocalAppServer extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    public AppServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        server = AppServer.start(0, folder.getRoot().toPath().resolve("mail.txt"));
        System.setProperty("app.server", server.address());
        AppUtils.setupDatabase();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("app.server");
        folder.delete();
    }

    /** Posts a form to the server, as a second device would, and returns the reply. */
    public String post(String endpoint, String form) throws IOException {
        return TestSupport.post(server, endpoint, form);
    }

    /** Makes a verified user on the server, as the sign-up and OTP screens would; returns the verify reply. */
    public String verifiedUser(String name, String mobile) throws IOException {
        String id = post("api/register", "username=" + name + "&email=" + name + "%40mail.example&mobile=" + mobile + "&password=secret")
                .replaceAll(".*\"u_id\":\"?(\\d+).*", "$1");
        return post("api/register_verify", "u_id=" + id + "&otp=" + lastOtp());
    }

    /** Every mail the server has sent. */
    public String mail() {
        try {
            return new String(Files.readAllBytes(folder.getRoot().toPath().resolve("mail.txt")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The OTP of the last mail that carries one. */
    public String lastOtp() {
        Matcher otp = Pattern.compile("Your OTP is (\\d+)").matcher(mail());
        String last = null;
        while (otp.find()) {
            last = otp.group(1);
        }
        return last;
    }
}
