/*
 * An immutable-style record pairing a FileRef with a SytanoDepMsg. The setters return a copy with
 * one field replaced. Equality compares both fields with equals. toImmTxt writes {file=...,
 * msg=...}, handing each nested value to its own toImmTxt. fromImmTxt parses that layout back,
 * fields in any order, through FileRef.fromImmTxt and SytanoDepMsg.fromImmTxt.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class SytanoMsg extends ImmObj implements ImmConv {
public static final SchemaDescriptor SCHEMA_DESCRIPTOR =
    SchemaClass.SCHEMA_DESCRIPTOR;
public static final String TYPE_NAME = "SytanoMsg";

private final FileRef file;
private final SytanoDepMsg msg;

private SytanoMsg(
    FileRef file,
    SytanoDepMsg msg
) {
    this.file = file;
    this.msg = msg;
}

public static SytanoMsg create(
    FileRef file,
    SytanoDepMsg msg
) {
    return new SytanoMsg(file, msg);
}

public FileRef getFile() { return file; }
public SytanoDepMsg getMsg() { return msg; }

/**
 * Each setter builds a new instance, so the receiver keeps its old field values.
 */
public SytanoMsg setFile(FileRef file) {
    return new SytanoMsg(file, this.msg);
}
public SytanoMsg setMsg(SytanoDepMsg msg) {
    return new SytanoMsg(this.file, msg);
}


public boolean equals(Object obj) {
    return (obj instanceof SytanoMsg) && eq((SytanoMsg) obj);
}

/**
 * Null gives false and the same instance gives true; otherwise file is compared first and msg only
 * if the files are equal.
 */
public boolean eq(SytanoMsg objOrNull) {
    if ( objOrNull == null ) { return false; }

    if ( this == objOrNull ) { return true; }

    return eqFile(this, objOrNull)
        && eqMsg(this, objOrNull)
        ;
}

private static boolean eqFile(SytanoMsg o1, SytanoMsg o2) {
    FileRef f1, f2;

    f1 = o1.getFile();
    f2 = o2.getFile();

    return f1.equals(f2);
}
private static boolean eqMsg(SytanoMsg o1, SytanoMsg o2) {
    SytanoDepMsg f1, f2;

    f1 = o1.getMsg();
    f2 = o2.getMsg();

    return f1.equals(f2);
}


/**
 * The file is printed without a label and the message with msg=, for example {F, msg=M}.
 */
public String toString() {
    StringBuffer out = new StringBuffer();
    out.append("{");
    out.append(this.getFile());
    out.append(", ");
out.append("msg=");
out.append(this.getMsg());
    out.append("}");
    return out.toString();
}


public static SytanoMsg fromImm(final ImmObj imm) {
    return (SytanoMsg) imm;
}

public ImmObj toImm() {
    return this;
}

/**
 * The first printComma call prints nothing and returns true, so the comma and whitespace are
 * written only before the second field.
 */
public void toImmTxt(ImmTxtWriter stream) {
    boolean comma = false;
    stream.printOP('{');
    comma = printComma(comma, stream);
    stream.printUTF("file");
    stream.printOP('=');
    file.toImmTxt(stream);
    comma = printComma(comma, stream);
    stream.printUTF("msg");
    stream.printOP('=');
    msg.toImmTxt(stream);

    stream.printOP('}');
}
private static boolean printComma(boolean comma, ImmTxtWriter stream) {
    if (comma) { stream.printOP(','); stream.printWS(); }
    return true;
}

/**
 * Fields are accepted in any order; if a field repeats, the last value wins. A missing field stays
 * null and is passed to create, and an unknown field name throws. Commas after fields are
 * optional.
 */
public static SytanoMsg fromImmTxt(ImmTxtReader stream) {
    FileRef xFile = null;
    SytanoDepMsg xMsg = null;

    { OceanException.ensure(stream.tryReadOP('{')); }

    while ( !stream.tryReadOP('}') ) {
        String field = stream.readUTF();

        { OceanException.ensure(stream.tryReadOP('=')); }

        if (field.equals("file")) {
            xFile = getFileFromImmTxt(stream);
            stream.tryReadOP(',');
        } else if (field.equals("msg")) {
            xMsg = getMsgFromImmTxt(stream);
            stream.tryReadOP(',');
        } else {
            throw OceanException.err("couldn't recognize field: " + field);
        }
    }
    return create(xFile, xMsg);
}
private static FileRef getFileFromImmTxt(ImmTxtReader stream) {
    return FileRef.fromImmTxt(stream);
}
private static SytanoDepMsg getMsgFromImmTxt(ImmTxtReader stream) {
    return SytanoDepMsg.fromImmTxt(stream);
}

}
