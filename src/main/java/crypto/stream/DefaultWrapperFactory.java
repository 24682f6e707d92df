/*
 * Passes 8 to its base constructor and builds each wrapper directly from the given parameter and
 * private key.
 */
package crypto.stream;

import java.security.PrivateKey;

import app.core.bi_2;

public class DefaultWrapperFactory extends bi_2 implements WrapperFactory {

    public DefaultWrapperFactory() {
        super(8);
    }

    @Override
    public wk.a_2 createWrapper(ck.a_2 p, PrivateKey privateKey) {
        return new wk.a_2(p, privateKey);
    }
}
