/*
 * Holds an immutable pair of an int index and a WideInstrOpcode. Setters return a new copy with
 * one field replaced, and eq compares both fields. toString renders a short debug form, while
 * toImmTxt and fromImmTxt write and read a brace-delimited text of name=value fields.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

// struct
public class WideInstr extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "WideInstr";

    // fields
    private final int index;
    private final WideInstrOpcode opcode;

    // private constructor (do not call)
    private WideInstr(int index, WideInstrOpcode opcode) {
        this.index = index;
        this.opcode = opcode;
    }

    // constructors
    public static WideInstr create(int index, WideInstrOpcode opcode) {
        return new WideInstr(index, opcode);
    }

    // getters
    public int getIndex() { return index; }
    public WideInstrOpcode getOpcode() { return opcode; }

    // setters
    public WideInstr setIndex(int index) {
        // Returns a fresh instance rather than mutating, so existing references keep the old
        // index.
        return new WideInstr(index, this.opcode);
    }
    public WideInstr setOpcode(WideInstrOpcode opcode) {
        return new WideInstr(this.index, opcode);
    }

    // equality
    public boolean equals(Object obj) { return obj instanceof WideInstr && eq((WideInstr)obj); }
    public boolean eq(WideInstr objOrNull) {
        if( objOrNull == null ) { return false; }
        // The same reference short-circuits to true; otherwise both the index and the opcode must
        // match.
        if( this == objOrNull ) { return true; }
        
        return eqIndex(this, objOrNull) && eqOpcode(this, objOrNull);
    }
    private static boolean eqIndex(WideInstr o1, WideInstr o2) {
        int f1 = o1.getIndex();
        int f2 = o2.getIndex();
        return f1 == f2;
    }
    private static boolean eqOpcode(WideInstr o1, WideInstr o2) {
        WideInstrOpcode f1 = o1.getOpcode();
        WideInstrOpcode f2 = o2.getOpcode();
        // Delegates to WideInstrOpcode.equals, so the opcode of o1 must be non-null.
        return f1.equals(f2);
    }

    // string
    public String toString() {
        StringBuffer out = new StringBuffer();
        
        out.append("{");
        // The index is written without a label; for example, index 3 with an iinc(1) opcode gives
        // "{3, opcode=iinc(1)}".
        out.append(getIndex( ));
        out.append(", ");
        out.append("opcode=");
        out.append(getOpcode( ));
        out.append("}");
        
        return out.toString();
    }

    // ImmObj
    public static WideInstr fromImm(ImmObj o) {
        return (WideInstr) o;
    }
    public ImmObj toImm() {
        return this;
    }

    // ImmConv
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        
        stream.printOP('{');
        
        comma = printComma(comma, stream);
        stream.printUTF("index");
        stream.printOP('=');
        stream.printUTF(String.valueOf(index));
        
        comma = printComma(comma, stream);
        stream.printUTF("opcode");
        stream.printOP('=');
        opcode.toImmTxt(stream);
        
        stream.printOP('}');
    }
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        // The first call gets false and writes nothing. Every call returns true, so the second
        // field is preceded by a comma and whitespace, giving "{index=7," followed by the opcode
        // field.
        if(comma) { stream.printOP(','); stream.printWS(); }
        return true;
    }

    public static WideInstr fromImmTxt(ImmTxtReader stream) {
        // These are the defaults when a field is absent: index falls back to 1 and opcode stays
        // null, so "{}" yields create(1, null).
        int xIndex = 1;
        WideInstrOpcode xOpcode = null;
        
        OceanException.ensure(stream.tryReadOP( '{' ));
        
        // Fields may come in any order, the trailing comma is optional, and a repeated field
        // overwrites the earlier value.
        while( !stream.tryReadOP('}') ) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP( '=' ));
        
            if( field.equals("index")) {
                xIndex = getIndexFromImmTxt( stream );
                stream.tryReadOP( ',' );
            } else if( field.equals("opcode")) {
                xOpcode = getOpcodeFromImmTxt( stream );
                stream.tryReadOP( ',' );
            } else {
            // Any field name other than index or opcode aborts the read.
            throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        
        return create( xIndex, xOpcode) ;
    }

    private static int getIndexFromImmTxt(ImmTxtReader stream)     {
        // Parses the token as a decimal int, and a non-numeric token throws NumberFormatException.
        Integer o = new Integer(stream.readUTF());
        return o;
    }

    private static WideInstrOpcode getOpcodeFromImmTxt(ImmTxtReader stream)     {
        return WideInstrOpcode.fromImmTxt(stream);
    }

}
