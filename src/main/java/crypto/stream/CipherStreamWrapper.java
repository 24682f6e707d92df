package crypto.stream;

import java.io.InputStream;

import javax.crypto.Cipher;

public class CipherStreamWrapper implements vk.b_2 {

    public final ck.a_2 k;
    public final Cipher c;
    public CipherStreamWrapper(CipherContext d, ck.a_2 key, Cipher c) {
        this.k = key;
        this.c = c;
    }

    @Override
    public InputStream a(InputStream i) {
        return new pk.a_2(i, c);
    }
}
