/*
 * Holds a key and a Cipher, and its stream method wraps each given input in a new stream object
 * built from that Cipher.
 */
package crypto.stream;

import java.io.InputStream;

import javax.crypto.Cipher;

public class CipherStreamWrapper implements vk.b_2 {

    public final ck.a_2 key;
    public final Cipher cipher;
    public CipherStreamWrapper(CipherContext context, ck.a_2 key, Cipher cipher) {
        this.key = key;
        this.cipher = cipher;
    }

    @Override
    public InputStream a(InputStream input) {
        return new pk.a_2(input, cipher);
    }
}
