/*
 * Sets a default mode of zero, then gathers mode values from two external classes into two sets
 * that are local to the static block.
 */
package crypto.stream;

import java.util.HashSet;

public class CipherConstants {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant, and
     * reading it runs that block.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // Both sets are filled here but not kept.
        HashSet modeGroup1 = new HashSet<>();
        HashSet modeGroup2 = new HashSet<>();


        modeGroup1.add(dk.a_2.j);
        modeGroup1.add(yj.a_2.i);
        modeGroup1.add(yj.a_2.j);
        modeGroup1.add(yj.a_2.k);
        modeGroup1.add(yj.a_2.l);


        modeGroup2.add(dk.a_2.i);
        modeGroup2.add(dk.a_2.h);
        modeGroup2.add(yj.a_2.e);
        modeGroup2.add(yj.a_2.a);
        modeGroup2.add(yj.a_2.f);
        modeGroup2.add(yj.a_2.b);
        modeGroup2.add(yj.a_2.g);
        modeGroup2.add(yj.a_2.c);
        modeGroup2.add(yj.a_2.h);
        modeGroup2.add(yj.a_2.d);
    }
}
