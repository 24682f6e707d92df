/*
 * Builds wrappers like the default factory, but also sets each wrapper's b field to a helper made
 * from the inherited k2 field and 2.
 */
package crypto.stream;

import a7.ce_2;

import java.security.PrivateKey;

public class NamedCipherFactory extends ce_2 implements WrapperFactory {

    @Override
    public wk.a_2 createWrapper(ck.a_2 p, PrivateKey privateKey) {
        wk.a_2 wrapper = new wk.a_2(p, privateKey);
        wrapper.b = new wk.c_2(new ce_2(k2, 2));
        return wrapper;
    }

    public NamedCipherFactory(String name) {
        super(name,2);
    }
}
