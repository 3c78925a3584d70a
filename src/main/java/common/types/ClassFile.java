/*
 * An immutable-style record holding a class file name and its ClassFileType. The setters return a
 * copy with one field replaced. Equality compares the name with String.equals and the type with
 * ClassFileType.equals. toImmTxt writes {name=..., type=...}, printing the name as UTF text and
 * delegating the type to ClassFileType.toImmTxt. fromImmTxt reads the name directly and hands the
 * type to ClassFileType.fromImmTxt. ClassFiles uses the name as its map key.
 */
package common.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassFile extends ImmObj implements ImmConv {
public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
    SchemaClass.SCHEMA_DESCRIPTOR;
public static final String TYPE_NAME = "ClassFile";

private final String name;
private final ClassFileType type;

private ClassFile(
    String name,
    ClassFileType type
) {
    this.name = name;
    this.type = type;
}

public static ClassFile create(
    String name,
    ClassFileType type
) {
    return new ClassFile(name, type);
}

public String getName() { return name; }
public ClassFileType getType() { return type; }

/**
 * Each setter builds a new instance, so the receiver keeps its old field values.
 */
public ClassFile setName(String name) {
    return new ClassFile(name, this.type);
}
public ClassFile setType(ClassFileType type) {
    return new ClassFile(this.name, type);
}


public boolean equals(Object obj) {
    return (obj instanceof ClassFile) && eq((ClassFile) obj);
}

/**
 * Null gives false and the same instance gives true; otherwise name is compared first and type
 * only if the names match.
 */
public boolean eq(ClassFile objOrNull) {
    if ( objOrNull == null ) { return false; }

    if ( this == objOrNull ) { return true; }

    return eqName(this, objOrNull)
        && eqType(this, objOrNull)
        ;
}

private static boolean eqName(ClassFile o1, ClassFile o2) {
    String f1, f2;

    f1 = o1.getName();
    f2 = o2.getName();

    return f1.equals(f2);
}
private static boolean eqType(ClassFile o1, ClassFile o2) {
    ClassFileType f1, f2;

    f1 = o1.getType();
    f2 = o2.getType();

    return f1.equals(f2);
}


/**
 * The name is printed without a label, for example {Foo, type=external}, with the type text coming
 * from ClassFileType.toString.
 */
public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getName());
    out.append(", ");
out.append("type=");
out.append(this.getType());
    out.append("}");
    return out.toString();
}


public static ClassFile fromImm(final ImmObj imm) {
    return (ClassFile) imm;
}

public ImmObj toImm() {
    return this;
}

/**
 * The shared comma flag puts a separator only between the two fields, giving {name=N, type=...}.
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

    stream.printOP('}');
}
private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) { stream.printOP(','); stream.printWS(); }
    return true;
}

/**
 * Fields are accepted in any order; if a field repeats, the last value wins, missing fields stay
 * null and unknown names throw. A type field is parsed by ClassFileType.fromImmTxt, which always
 * throws in that class.
 */
public static ClassFile fromImmTxt(ImmTxtReader stream) {
    String xName = null;
    ClassFileType xType = null;

    { OceanException.ensure(stream.tryReadOP('{')); }

    while ( !stream.tryReadOP('}') ) {
        String field = stream.readUTF();

        { OceanException.ensure(stream.tryReadOP('=')); }

        if (field.equals("name")) {
            xName = getNameFromImmTxt(stream);
            stream.tryReadOP(',');
        } else if (field.equals("type")) {
            xType = getTypeFromImmTxt(stream);
            stream.tryReadOP(',');
        } else {
            throw OceanException.err("couldn't recognize field: " + field);
        }
    }
    return create(xName, xType);
}
private static String getNameFromImmTxt(ImmTxtReader stream) { return stream.readUTF(); }
private static ClassFileType getTypeFromImmTxt(ImmTxtReader stream) {
    return ClassFileType.fromImmTxt(stream);
}

}
