/*
 * Wraps a single ClassRef as an immutable tag with value equality and an ImmTxt text form.
 * Serialization writes a brace record with one field "cls" whose value is delegated to
 * ClassRef.toImmTxt, and fromImmTxt reads it back through ClassRef.fromImmTxt, so the nested
 * format is defined by ClassRef.
 */
package gardatix.analysis.analyzers.types;

import gartelio.types.ClassRef;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Immutable value.
 */
public class CodePerformerTag extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR   = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String           TYPE_NAME = "CodePerformerTag";
    // Fields
    private final ClassRef               cls;

    // Constructors
    private CodePerformerTag(ClassRef _cls) {
        cls = _cls;
    }

    public static CodePerformerTag create(ClassRef cls) {
        return new CodePerformerTag(cls);
    }

    // Methods
    public ClassRef getCls() {
        return cls;
    }

    public CodePerformerTag setCls(ClassRef cls) {
        // Builds a new tag rather than changing cls, keeping instances immutable.
        return new CodePerformerTag(cls);
    }

    public boolean equals(Object obj) {
        return (obj instanceof CodePerformerTag) && eq((CodePerformerTag)obj);
    }

    public boolean eq(CodePerformerTag objOrNull) {
        if (objOrNull == null) {
            return false;
        }
        if (this == objOrNull) {
            return true;
        }
        return eqCls(this, objOrNull);
    }

    private static boolean eqCls(CodePerformerTag o1, CodePerformerTag o2) {
        ClassRef f1 = o1.getCls();
        ClassRef f2 = o2.getCls();
        // Equality rests entirely on ClassRef.equals; the receiver's cls must be non-null for this
        // to return.
        return f1.equals(f2);
    }

    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getCls());
        out.append("}");
        return out.toString();
    }

    //ImmConv functions
    public static CodePerformerTag fromImm(ImmObj imm) {
        return (CodePerformerTag)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        // The flag is false on the first field, so no comma precedes cls.
        comma = printComma(comma, stream);
        stream.printUTF("cls");
        stream.printOP('=');
        // The nested ClassRef writes its own text between the equals sign and the closing brace.
        cls.toImmTxt(stream);
        stream.printOP('}');
    }

    private static boolean printComma(boolean comma, ImmTxtWriter stream)  {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    public static CodePerformerTag fromImmTxt(ImmTxtReader stream) {
        ClassRef xCls = null;
        OceanException.ensure(stream.tryReadOP('{'));
        // Loops until the closing brace; only "cls" is accepted, a trailing comma is optional, and
        // a repeated cls keeps the last value.
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("cls")) {
                xCls = getClsFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else throw OceanException.err("couldn't recognize field: "+field);
        }
        // An empty record leaves xCls null, and create receives that null unchanged.
        return CodePerformerTag.create(xCls);
    }

    private static ClassRef getClsFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }
}
