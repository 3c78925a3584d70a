/*
 * Holds one immutable rule of three values, an interface reference, a method name and an int
 * argument, and converts it to and from the Imm text form. Instances come only from create or from
 * the set methods, and each of these builds a new object instead of changing an existing one.
 * toImmTxt writes the fields as a brace-delimited list of name=value pairs, and fromImmTxt reads
 * such a list in any field order. The class is its own Imm value, so fromImm and toImm are just a
 * cast and a self-return.
 */
package gardatix.analysis.analyzers.config.types;

import gartelio.types.ClassRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/*
 * spec ANConfig => nullIntf: NullANIntfConfig;
 *                  immIntf:  ClassRef;
 * spec NullANIntfConfig => this: array(NullANIntfRule);
 * spec NullANIntfRule => intf: ClassRef;
 *                        method: string;
 *                        argument: int;
 *
 *
 * spec BBoxANConfig => this: array(BBoxANRule);
 * spec BBoxANRule => boxcls: ClassRef;
 *                    usecls: ClassRef;
 */

public class NullANIntfRule extends ImmObj implements ImmConv {

    /**
     * Same object as SchemaClass.SCHEMA_DESCRIPTOR, whose NullANIntfRule struct lists intf, method
     * and argument in the order toImmTxt writes them.
     */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "NullANIntfRule";

    /**
     * Set only in the constructor; fromImmTxt passes null here when the text has no intf entry.
     */
    private final ClassRef intf;

    /**
     * Set only in the constructor; fromImmTxt passes null here when the text has no method entry.
     */
    private final String method;

    /**
     * fromImmTxt uses 1 for this when the text has no argument entry.
     */
    private final int argument;

    /**
     * Private, so create and the set methods are the only ways to get an instance; no value is
     * checked, so a null intf or method is stored as given.
     */
    private NullANIntfRule(ClassRef intf,
                          String method,
                          int argument)
    {
        this.intf = intf;
        this.method = method;
        this.argument = argument;
    }

    public static NullANIntfRule create(ClassRef intf,
                                       String method,
                                       int argument)
    {
        return new NullANIntfRule(intf,
                                 method,
                                 argument);
    }

    public ClassRef getIntf() {
        return intf;
    }

    public String getMethod() {
        return method;
    }

    public int getArgument() {
        return argument;
    }

    /**
     * The parameter shadows the field, so intf here is the new value while method and argument are
     * copied from this object; setMethod and setArgument work the same way for their own field.
     */
    public NullANIntfRule setIntf(ClassRef intf) {
        return new NullANIntfRule(intf,
                                 method,
                                 argument);
    }

    public NullANIntfRule setMethod(String method) {
        return new NullANIntfRule(intf,
                                 method,
                                 argument);
    }

    public NullANIntfRule setArgument(int argument) {
        return new NullANIntfRule(intf,
                                 method,
                                 argument);
    }

    /**
     * Anything that is not a NullANIntfRule, null included, gives false without reaching eq.
     */
    public boolean equals(Object obj) {
        return ((obj instanceof NullANIntfRule)?(eq((NullANIntfRule)(obj))):(false));
    }

    public boolean eq(NullANIntfRule objOrNull) {

        if (objOrNull==null)
            return false;

        if (this==objOrNull)
            return true;

        // The && chain stops at the first differing field; for example, two rules that differ only
        // in argument, 1 against 2, pass the intf and method checks and fail on the third.
        return ((eqIntf(this, objOrNull))
                && (eqMethod(this, objOrNull))
                && (eqArgument(this, objOrNull)));
    }

    private static boolean eqIntf(NullANIntfRule o1, NullANIntfRule o2) {
        ClassRef f1 = o1.getIntf();
        ClassRef f2 = o2.getIntf();

        return f1.equals(f2);
    }

    private static boolean eqMethod(NullANIntfRule o1, NullANIntfRule o2) {
        String f1 = o1.getMethod();
        String f2 = o2.getMethod();

        return f1.equals(f2);
    }

    private static boolean eqArgument(NullANIntfRule o1, NullANIntfRule o2) {
        int f1 = o1.getArgument();
        int f2 = o2.getArgument();

        return f1==f2;
    }

    /**
     * intf is appended without an "intf=" label, so a rule prints like {X, method=m, argument=2},
     * where X is the ClassRef's own toString.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getIntf());
        out.append(", ");
        out.append("method=");
        out.append(getMethod());
        out.append(", ");
        out.append("argument=");
        out.append(getArgument());
        out.append("}");
        return out.toString();
    }

    /**
     * A plain cast: an Imm value of another type throws ClassCastException, and null comes back as
     * null.
     */
    public static NullANIntfRule fromImm(ImmObj imm) {
        return (NullANIntfRule)(imm);
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * intf is written through ClassRef's own toImmTxt, so it may be a nested structure rather than
     * one token; argument is written as its decimal string, so 3 becomes "3".
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("intf");
        stream.printOP('=');
        intf.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("method");
        stream.printOP('=');
        stream.printUTF(method.toString());
        comma = printComma(comma, stream);
        stream.printUTF("argument");
        stream.printOP('=');
        stream.printUTF(String.valueOf(argument));
        stream.printOP('}');
    }

    /**
     * Always returns true, so it writes nothing on the first call and ',' plus whitespace before
     * the second and third fields.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) { stream.printOP(','); stream.printWS(); }
        return true;
    }

    /**
     * '{' and the '=' after each name are required through OceanException.ensure, but the comma
     * after a value is optional because its tryReadOP result is ignored. A repeated field keeps
     * its last value, and an unknown name throws.
     */
    public static NullANIntfRule fromImmTxt(ImmTxtReader stream) {
        // Defaults for fields the text leaves out; a list holding only a method entry yields intf
        // null, that method, and argument 1.
        ClassRef xIntf = null; String xMethod = null; int xArgument = 1;
        OceanException.ensure(stream.tryReadOP('{'));
        while (true) {
            // Checked before each name is read, so a list with no entries ends at once and create
            // gets all three defaults.
            if (stream.tryReadOP('}')) break;
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("intf")) {
                xIntf = getIntfFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("method")) {
                xMethod = getMethodFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("argument")) {
                xArgument = getArgumentFromImmTxt(stream);
                stream.tryReadOP(',');
            } else throw OceanException.err("couldn't recognize field: " + field);
        }
        return NullANIntfRule.create(xIntf, xMethod, xArgument);
    }

    private static ClassRef getIntfFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }

    private static String getMethodFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

    private static int getArgumentFromImmTxt(ImmTxtReader stream) {
        // Parses the token as a decimal int and unboxes it on return; a token that is not a
        // decimal number, or is beyond int range, throws NumberFormatException.
        Integer value = new Integer(stream.readUTF());    return value;
    }
}
