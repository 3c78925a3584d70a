/*
 * Value holding an optional target, a hint name and optional arguments, all in final fields. Each
 * setter returns a new Hint with one field replaced. Equality compares all three fields, and the
 * ImmObj conversions are identity, since a Hint already is an ImmObj.
 */
package schema.schema.types;

import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import schema.schema.intf.SchemaDescriptor;


public class Hint extends ImmObj implements ImmConv {

    /**
     * Shared with SchemaClass; Schema and HintArray hold the same descriptor object.
     */
    public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public final static String TYPE_NAME = "Hint";

    private final String targetOrNull;
    private final String hintName;
    private final ImmObj argsOrNull;

    private Hint(String targetOrNull, String hintName, ImmObj argsOrNull) {

        this.targetOrNull = targetOrNull;
        this.hintName = hintName;
        this.argsOrNull = argsOrNull;
    }

    public static Hint create(String targetOrNull, String hintName, ImmObj argsOrNull) {

return new Hint(targetOrNull, hintName, argsOrNull);
    }

    
    public String tryGetTarget() {
        return targetOrNull;
    }
    
    public String getHintName() {
        return hintName;
    }
    
    public ImmObj tryGetArgs() {
        return argsOrNull;
    }
    
    /**
     * Leaves this Hint unchanged and returns a copy with the one field replaced; the other two
     * setters work the same way.
     */
    public Hint setTarget(String targetOrNull) {
        return new Hint(targetOrNull, hintName, argsOrNull);
    }
    
    public Hint setHintName(String hintName) {
        return new Hint(targetOrNull, hintName, argsOrNull);
    }

    public Hint setArgs(ImmObj argsOrNull) {
        return new Hint(targetOrNull, hintName, argsOrNull);
    }

    public boolean equals(Object obj) {

        if (obj instanceof Hint
                && eq((Hint) obj))
            return true;

        return false;
    }

    /**
     * A null argument gives false and the same object gives true; otherwise target, name and args
     * must all match.
     */
    public boolean eq(Hint objOrNull) {

        if (objOrNull == null)
            return false;

        if (this == objOrNull)
            return true;

        if (eqTarget(this, objOrNull) && eqHintName(this, objOrNull)
                && eqArgs(this, objOrNull))
            return true;

        return false;
    }

    private static boolean eqTarget(Hint o1, Hint o2) {

        String f1 = o1.tryGetTarget();
        String f2 = o2.tryGetTarget();

        // Two null targets match, while a null and a non-null target never do.
        return f1 == null ? f2 == null : f2 != null && f1.equals(f2);
    }

    private static boolean eqHintName(Hint o1, Hint o2) {

        String f1 = o1.getHintName();
        String f2 = o2.getHintName();

        return f1.equals(f2);
    }

    private static boolean eqArgs(Hint o1, Hint o2) {

        ImmObj f1 = o1.tryGetArgs();
        ImmObj f2 = o2.tryGetArgs();

        // Args compare by their own equals, with the same null rule as the target.
        return f1 == null ? f2 == null : f2 != null && f1.equals(f2);
    }

    /**
     * The target is printed without a label, so a Hint with target T, name n and no args shows as
     * {T, HintName=n, Args=null}.
     */
    public String toString() {

        StringBuffer out = new StringBuffer();

        out.append("{");

        out.append(tryGetTarget());

        out.append(", ");

        out.append("HintName=");
        out.append(getHintName());

        out.append(", ");

        out.append("Args=");
        out.append(tryGetArgs());

        out.append("}");

        return out.toString();
    }

    /**
     * A plain cast: a non-Hint throws ClassCastException, and null passes through.
     */
    public static Hint fromImm(ImmObj imm) {

        return (Hint) imm;
    }

    public ImmObj toImm() {

        return this;
    }
}
