/*
 * Contract for building a wrapper from a parameter object and a private key.
 */
package crypto.stream;

import java.security.PrivateKey;

public interface WrapperFactory extends tk.a_2 {

    wk.a_2 createWrapper(ck.a_2 p, PrivateKey privateKey);
}
