/*
 * Timeout bound to a socket: when it fires, the socket is closed, which makes blocked reads or
 * writes on it fail, and callers see a SocketTimeoutException.
 */
package fenvotro;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import platform.OkioExceptions;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        // The I/O error seen while the timer fired, if any, is kept as the cause.
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override
    public void timedOut() {
        try {
            socket.close();
        } catch (Exception e) {
            OkioLogs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError ae) {
            if (OkioExceptions.isAndroidGetsocknameError(ae)) {
                OkioLogs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, ae);
            } else {
                throw ae;
            }
        }
    }
}
