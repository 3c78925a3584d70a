/*
 * Immutable pair of an integer dimension count and a ClassRef element type. The "setters" return
 * new copies rather than changing the object. Equality compares both fields. toImmTxt writes the
 * pair as a braced list of name=value fields, which fromImmTxt reads back in any field order,
 * taking defaults for fields that are absent.
 */
package gartelio.types;

import m2.ocean.common.OceanException;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MultiArray extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {

    public final static SchemaDescriptor SCHEMA_DESCRIPTOR = gartelio.types.SchemaClass.SCHEMA_DESCRIPTOR;

    public final static String TYPE_NAME =
        "MultiArray";

    /**
     * Both fields are final; the only way to change them is through setDim and setType, which
     * build new objects.
     */
    private final int dim;
    private final ClassRef type;

    private MultiArray(int dim, ClassRef type) {
        this.dim = dim;
        this.type = type;
    }

    public static MultiArray create(int dim, ClassRef type) {
        return new MultiArray(dim, type);
    }

    public int getDim() {
        return dim;
    }

    public ClassRef getType() {
        return type;
    }

    /**
     * Returns a new object and leaves this one untouched, so existing references keep the old
     * dimension.
     */
    public MultiArray setDim(int dim) {
        return new MultiArray(dim, this.type);
    }

    public MultiArray setType(ClassRef type) {
        return new MultiArray(this.dim, type);
    }

    public boolean equals(Object obj) {
        return obj instanceof MultiArray && eq((MultiArray)obj);
    }

    /**
     * Returns false for null. Identity short-circuits to true. Otherwise the dimension is compared
     * first, so the type comparison runs only when the dimensions match.
     */
    public boolean eq(MultiArray objOrNull) {
        if(objOrNull == null) {
            return false;
        }
        if(this == objOrNull) {
            return true;
        }
        return eqDim(this, objOrNull) && eqType(this, objOrNull);
    }

    private static boolean eqDim(MultiArray o1, MultiArray o2) {
        int f1 = o1.getDim();
        int f2 = o2.getDim();
        return f1 == f2;
    }

    /**
     * Calls equals on the left object's type, so that type must be non-null whenever the
     * dimensions are equal.
     */
    private static boolean eqType(MultiArray o1, MultiArray o2) {
        ClassRef f1 = o1.getType();
        ClassRef f2 = o2.getType();
        return f1.equals(f2);
    }

    /**
     * The dimension is printed without its field name, so dim 2 gives "{2, type=" followed by the
     * type's text and "}".
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getDim());
        out.append(", ");
        out.append("type=");
        out.append(getType());
        out.append("}");
        return out.toString();
    }

    /**
       creates a class out of an abstract IMM class
     */
    public static MultiArray fromImm(m2.ocean.datatypes.ImmObj imm) {
        return (MultiArray) imm;
    }

    /**
       converts this class to an IMM class
     */
    public m2.ocean.datatypes.ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        // The first printComma call returns true without printing anything. The second call then
        // writes ',' and a space, giving for dim 3 "{dim=3, type=...}".
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("dim");
        stream.printOP('=');
        stream.printUTF(String.valueOf(dim));
        comma = printComma(comma, stream);
        stream.printUTF("type");
        stream.printOP('=');
        type.toImmTxt(stream);
        stream.printOP('}');
    }

    /**
     * Prints a separator only when an earlier field has been written. It always returns true, so
     * every field after the first gets one.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if(comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static gartelio.types.MultiArray fromImmTxt(ImmTxtReader stream) {
        // Defaults apply when a field is missing from the text: dim becomes 1 and type stays null.
        // If a field appears twice, the later value wins.
        int xDim = 1;
        ClassRef xType = null;
        OceanException.ensure(stream.tryReadOP('{')); 
        // Reads fields until the closing brace. tryReadOP is expected to consume the brace when it
        // matches, which ends the loop.
        while(!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if(field.equals("dim")) {
                xDim = getDimFromImmTxt(stream);
                // The trailing comma is optional, so "{dim=2 type=...}" and "{dim=2, type=...}"
                // both parse.
                stream.tryReadOP(',');
            } else if(field.equals("type")) {
                xType = getTypeFromImmTxt(stream);
                stream.tryReadOP(',');
            } else {
                throw (OceanException.err(new StringBuffer().append("couldn't recognize field: ").append(field).toString()));
            }
        }
        return create(xDim, xType);
    }

    private static int getDimFromImmTxt(ImmTxtReader stream) {
        // Parses decimal text through the Integer constructor. Text that is not a number raises
        // NumberFormatException.
        return new Integer(stream.readUTF());
    }

    private static ClassRef getTypeFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }


}
