/*
 * Abstract base holding a private key, an options map and a cipher pipeline. The instance
 * initializer runs before the constructor body, so every builder starts with a default-factory
 * pipeline.
 */
package crypto.stream;

import gk.p_2;

import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

public abstract class KeyedCipherBuilder implements p_2 {


    public Map options;

    public CipherPipeline currentPipeline;
    public CipherPipeline pipeline;
    public PrivateKey privateKey;

    {
        pipeline = new CipherPipeline(new DefaultWrapperFactory());
        currentPipeline = pipeline;
        options = new HashMap();
    }

    public KeyedCipherBuilder withName(String name) {
        // Sets both pipeline fields together so currentPipeline keeps pointing at the pipeline
        // just built.
        pipeline = new CipherPipeline(new NamedCipherFactory(name));
        currentPipeline = pipeline;
        return this;
    }

    public KeyedCipherBuilder(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }
}
