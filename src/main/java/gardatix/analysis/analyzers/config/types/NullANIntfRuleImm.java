/*
 * Holds the same kind of immutable three-field rule as NullANIntfRule, but keeps intf as a plain
 * String, so it is written and read as one UTF token rather than through ClassRef. create and the
 * set methods each return a new object, equals compares all three fields, and toImmTxt and
 * fromImmTxt convert to and from the brace-delimited name=value text. Its schema entry is the
 * NullANIntfRuleImm struct in SchemaClass, whose intf and method are string types.
 */
package gardatix.analysis.analyzers.config.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class NullANIntfRuleImm extends ImmObj implements ImmConv {

    /**
     * Shared with SchemaClass; the NullANIntfRuleImm struct there types intf as .aType3, a string,
     * matching this class's String field.
     */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "NullANIntfRuleImm";

    /**
     * Null when fromImmTxt reads text that has no intf entry.
     */
    private final String intf;

    private final String method;

    /**
     * Becomes 1 when fromImmTxt reads text that has no argument entry.
     */
    private final int argument;

    /**
     * Stores values unchecked; null strings are kept as given.
     */
    private NullANIntfRuleImm(String intf,
                             String method,
                             int argument)
    {
        this.intf = intf;
        this.method = method;
        this.argument = argument;
    }

    public static NullANIntfRuleImm create(String intf,
                                          String method,
                                          int argument)
    {
        return new NullANIntfRuleImm(intf,
                                    method,
                                    argument);
    }

    public String getIntf() {
        return intf;
    }

    public String getMethod() {
        return method;
    }

    public int getArgument() {
        return argument;
    }

    /**
     * Returns a copy with only intf replaced, since the parameter shadows the field; the other two
     * set methods follow the same pattern.
     */
    public NullANIntfRuleImm setIntf(String intf) {
        return new NullANIntfRuleImm(intf,
                                    method,
                                    argument);
    }

    public NullANIntfRuleImm setMethod(String method) {
        return new NullANIntfRuleImm(intf,
                                    method,
                                    argument);
    }

    public NullANIntfRuleImm setArgument(int argument) {
        return new NullANIntfRuleImm(intf,
                                    method,
                                    argument);
    }

    public boolean equals(Object obj) {
        return ((obj instanceof NullANIntfRuleImm)?(eq((NullANIntfRuleImm)(obj))):(false));
    }

    /**
     * Compares intf and method with String.equals and argument with ==, stopping at the first
     * field that differs.
     */
    public boolean eq(NullANIntfRuleImm objOrNull) {

        if (objOrNull==null)
            return false;

        if (this==objOrNull)
            return true;

        return ((eqIntf(this, objOrNull))
                && (eqMethod(this, objOrNull))
                && (eqArgument(this, objOrNull)));
    }

    private static boolean eqIntf(NullANIntfRuleImm o1, NullANIntfRuleImm o2) {
        String f1 = o1.getIntf();
        String f2 = o2.getIntf();

        return f1.equals(f2);
    }

    private static boolean eqMethod(NullANIntfRuleImm o1, NullANIntfRuleImm o2) {
        String f1 = o1.getMethod();
        String f2 = o2.getMethod();

        return f1.equals(f2);
    }

    private static boolean eqArgument(NullANIntfRuleImm o1, NullANIntfRuleImm o2) {
        int f1 = o1.getArgument();
        int f2 = o2.getArgument();

        return f1==f2;
    }

    /**
     * intf is printed without a label, so a rule with intf "a", method "m" and argument 2 prints
     * as {a, method=m, argument=2}.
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
     * Only a cast; any other Imm type throws ClassCastException.
     */
    public static NullANIntfRuleImm fromImm(ImmObj imm) {
        return (NullANIntfRuleImm)(imm);
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("intf");
        stream.printOP('=');
        // Written as a single UTF token, the same way as method, unlike NullANIntfRule, which
        // delegates to ClassRef.
        stream.printUTF(intf.toString());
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
     * Only the first call sees false, so the separator appears before the second and third fields.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) { stream.printOP(','); stream.printWS(); }
        return true;
    }

    /**
     * Needs '{' and the '=' after each name, and treats the comma after a value as optional.
     * Fields may come in any order, a repeated one keeps its last value, and an unrecognized name
     * throws.
     */
    public static NullANIntfRuleImm fromImmTxt(ImmTxtReader stream) {
        // Fields missing from the text keep these values: null for the two strings, 1 for
        // argument.
        String xIntf = null; String xMethod = null; int xArgument = 1;
        OceanException.ensure(stream.tryReadOP('{'));
        while (true) {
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
        return NullANIntfRuleImm.create(xIntf, xMethod, xArgument);
    }

    /**
     * Reads intf as one UTF token, matching how toImmTxt writes it.
     */
    private static String getIntfFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

    private static String getMethodFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

    private static int getArgumentFromImmTxt(ImmTxtReader stream) {
        // A non-numeric token, or one beyond int range, throws NumberFormatException; the Integer
        // is unboxed on return.
        Integer value = new Integer(stream.readUTF());    return value;
    }
}
