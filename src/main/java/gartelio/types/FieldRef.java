/*
 * Immutable reference to a field made of a name, a TypeDef, a ClassRef and a string ndesc, with
 * value equality, a readable toString and a keyed text form. create builds one from all four
 * parts, each setter returns a copy with one part replaced, and eq compares all four. toImmTxt
 * writes {name=..., type=..., classRef=..., ndesc=...}, delegating type and classRef to their own
 * writers, and fromImmTxt reads the keys back in any order before calling create.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class FieldRef extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
SchemaClass.SCHEMA_DESCRIPTOR;

    public static final String TYPE_NAME = "FieldRef";

    private final String name;
    public String getName() { return name; }
    private final TypeDef type;
    public TypeDef getType() { return type; }
    private final ClassRef classRef;
    public ClassRef getClassRef() { return classRef; }
    private final String ndesc;
    public String getNdesc() { return ndesc; }

    private FieldRef(String name, TypeDef type, ClassRef classRef, String
ndesc) {
        this.name = name;
        this.type = type;
        this.classRef = classRef;
        this.ndesc = ndesc;
    }

    /**
     * Passes the parts through unchecked; fromImmTxt relies on this to build a FieldRef even when
     * some keys were absent.
     */
    public static FieldRef create(String name, TypeDef type, ClassRef classRef,
String ndesc) {
        return new FieldRef(name, type, classRef, ndesc);
    }

    public FieldRef setName(String name) {
        return new FieldRef(name, this.type, this.classRef, this.ndesc);
    }

    public FieldRef setType(TypeDef type) {
        return new FieldRef(this.name, type, this.classRef, this.ndesc);
    }

    public FieldRef setClassRef(ClassRef classRef) {
        return new FieldRef(this.name, this.type, classRef, this.ndesc);
    }

    public FieldRef setNdesc(String ndesc) {
        return new FieldRef(this.name, this.type, this.classRef, ndesc);
    }

    public boolean equals(Object obj) {
        return obj instanceof FieldRef && eq((FieldRef)obj);
    }

    /**
     * Two references are equal only when name, type, classRef and ndesc all match by equals,
     * checked in that order with short-circuiting, so a differing name skips the other three
     * comparisons.
     */
    public boolean eq(FieldRef objOrNull) {
        if (objOrNull == null) return false;
        if (this == objOrNull) return true;
        return eqName(this, objOrNull) && eqType(this, objOrNull) &&
eqClassRef(this, objOrNull) && eqNdesc(this, objOrNull);
    }

    private static boolean eqName(FieldRef o1, FieldRef o2) {
        String f1 = o1.getName();
        String f2 = o2.getName();
        return f1.equals(f2);
    }

    private static boolean eqType(FieldRef o1, FieldRef o2) {
        TypeDef f1 = o1.getType();
        TypeDef f2 = o2.getType();
        return f1.equals(f2);
    }

    private static boolean eqClassRef(FieldRef o1, FieldRef o2) {
        ClassRef f1 = o1.getClassRef();
        ClassRef f2 = o2.getClassRef();
        return f1.equals(f2);
    }

    private static boolean eqNdesc(FieldRef o1, FieldRef o2) {
        String f1 = o1.getNdesc();
        String f2 = o2.getNdesc();
        return f1.equals(f2);
    }

    /**
     * Only the name is unlabeled, e.g. {x, type=..., classRef=..., ndesc=...}; null parts print as
     * null through StringBuffer.append.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getName());
        out.append(", ");
        out.append("type=");
        out.append(getType());
        out.append(", ");
        out.append("classRef=");
        out.append(getClassRef());
        out.append(", ");
        out.append("ndesc=");
        out.append(getNdesc());
        out.append("}");
        return out.toString();
    }

    public static FieldRef fromImm(ImmObj imm) {
        return (FieldRef)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * The first printComma call only sets comma, so separators appear before type, classRef and
     * ndesc but not before name; name and ndesc go out as UTF strings, the other two through their
     * own toImmTxt.
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("name");
        stream.printOP('=');
        stream.printUTF(name.toString());
        comma = printComma(comma, stream);
        stream.printUTF("type");
        stream.printOP('=');
        type.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("classRef");
        stream.printOP('=');
        classRef.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("ndesc");
        stream.printOP('=');
        stream.printUTF(ndesc.toString());
        stream.printOP('}');
    }
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) { stream.printOP(','); stream.printWS(); } return true;
    }

    /**
     * Each entry is a key, a required '=', then a value whose reader depends on the key, with an
     * optional trailing comma. Keys may appear in any order, a repeated key keeps its last value,
     * a missing key leaves that part null, and an unknown key throws an OceanException that names
     * it.
     */
    public static FieldRef fromImmTxt(ImmTxtReader stream) {
        String xName = null;
        TypeDef xType = null;
        ClassRef xClassRef = null;
        String xNdesc = null;
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("name")) {
                xName = getNameFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("type")) {
                xType = getTypeFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("classRef")) {
                xClassRef = getClassRefFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("ndesc")) {
                xNdesc = getNdescFromImmTxt(stream);
                stream.tryReadOP(',');
            } else {throw OceanException.err(new StringBuffer().append(
"couldn't recognize field: ").append(field).toString());
            }
        }
        return create(xName, xType, xClassRef, xNdesc);
    }
    /**
     * name and ndesc are plain UTF strings, read with the readUTF call that pairs with the
     * writer's printUTF.
     */
    private static String getNameFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }
    /**
     * Nested values are parsed by TypeDef.fromImmTxt and ClassRef.fromImmTxt, matching the
     * writer's calls to their toImmTxt.
     */
    private static TypeDef getTypeFromImmTxt(ImmTxtReader stream) {
        return TypeDef.fromImmTxt(stream);
    }
    private static ClassRef getClassRefFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }
    private static String getNdescFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

}
