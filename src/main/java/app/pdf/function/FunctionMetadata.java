/*
 * Holds one function entry: its index, name, allowed argument count range, a type byte and
 * per-argument type bytes. The constructor clones argTypes, so later changes to the caller's array
 * do not reach the entry. isFixedArity is true when both bounds match, e.g. 2 and 2. toString
 * prints the class name followed by index and name.
 */
package app.pdf.function;

public final class FunctionMetadata {
    public final int index;
    public final String name;
    public final int minArgs;
    public final int maxArgs;
    public final byte type;
    public final byte[] argTypes;

    public FunctionMetadata(int index, String name, int minArgs, int maxArgs, byte type, byte[] argTypes) {
        this.index = index;
        this.name = name;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
        this.type = type;
        this.argTypes = argTypes == null ? null : argTypes.clone();
    }

    public boolean isFixedArity() {
        return this.minArgs == this.maxArgs;
    }

    @Override
    public String toString() {
        return new StringBuffer(64).append(FunctionMetadata.class.getName()).append(" [").append(this.index).append(" ").append(this.name).append("]").toString();
    }
}
