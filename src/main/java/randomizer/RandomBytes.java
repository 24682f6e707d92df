package randomizer;

import java.security.SecureRandom;

import app.core.ByteCipher;

/**
 * One shared cipher, keyed once per process, produces all random bytes.
 */
public final class RandomBytes {
    public static ByteCipher cipher;

    static {
        RandomBytes.cipher = new ByteCipher(3);
        // Seed from a cryptographically strong source instead of time and free memory
        byte[] seed = new byte[32];
        new SecureRandom().nextBytes(seed);
        RandomBytes.cipher.setKey(seed);
    }

    /**
     * A negative size throws from the array allocation before the lock is taken.
     */
    public static byte[] generateBytes(int size) {
        byte[] bytes = new byte[size];
        // Callers share one cipher, so each run holds the lock for its whole call.
        synchronized(RandomBytes.cipher) {
            // Runs the zero-filled buffer through the cipher in place
            RandomBytes.cipher.process(bytes, 0, size, bytes, 0);
            return bytes;
        }
    }
}
