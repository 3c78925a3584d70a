/*
 * Immutable value holding a token string with its row and column, with structural equality and a
 * round trip through the ImmTxt text format. Instances come only from create or the set methods,
 * and each of these returns a new object and leaves the receiver unchanged. toImmTxt writes a
 * brace-enclosed list of name=value pairs. fromImmTxt reads the same shape back in any field order
 * and fills an absent row or col with 1.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class GardaTixTokenPos extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "GardaTixTokenPos";

    private final String token;
    private final int row;
    private final int col;

    /**
     * Private, so create is the single way in; no argument is checked, and a null token is stored
     * as given.
     */
    private GardaTixTokenPos(String token, int row, int col) {
            this.token = token;
            this.row = row;
            this.col = col;
    }

    public static GardaTixTokenPos create(String token, int row, int col) {
        return new GardaTixTokenPos(token, row, col);
    }

    public String getToken() { return this.token; }

    public int getRow() { return this.row; }

    public int getCol() { return this.col; }

    /**
     * Copy-on-write: returns a fresh instance with one field replaced, so callers must keep the
     * returned value because the receiver is not modified.
     */
    public GardaTixTokenPos setToken(String token) { return new GardaTixTokenPos(token, row, col); }

    public GardaTixTokenPos setRow(int row) { return new GardaTixTokenPos(token, row, col); }

    public GardaTixTokenPos setCol(int col) { return new GardaTixTokenPos(token, row, col); }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GardaTixTokenPos && eq((GardaTixTokenPos)obj);
    }

    /**
     * Compares fields in declared order and stops at the first mismatch; a null argument gives
     * false, and the same reference gives true without reading any field.
     */
    public boolean eq(GardaTixTokenPos objOrNull) {
        if (objOrNull == null) { return false; }
        if (this == objOrNull) { return true; }
                if (!eqToken(this, objOrNull)) { return false; }
                if (!eqRow(this, objOrNull)) { return false; }
                if (!eqCol(this, objOrNull)) { return false; }
        return true;
    }

    /**
     * Calls equals on the first object's token, so when that token is null a NullPointerException
     * is thrown rather than false being returned.
     */
    private static boolean eqToken(GardaTixTokenPos o1, GardaTixTokenPos o2) {
        String f1 = o1.getToken();
        String f2 = o2.getToken();
        return f1.equals(f2);
    }

    private static boolean eqRow(GardaTixTokenPos o1, GardaTixTokenPos o2) {
        int f1 = o1.getRow();
        int f2 = o2.getRow();
        return f1 == f2;
    }

    private static boolean eqCol(GardaTixTokenPos o1, GardaTixTokenPos o2) {
        int f1 = o1.getCol();
        int f2 = o2.getCol();
        return f1 == f2;
    }

    /**
     * The token is printed bare while row and col carry name prefixes, so token "x" at row 3, col
     * 5 prints as {x, row=3, col=5}.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        {
            out.append(getToken());
            out.append(", ");
        }
        {
            out.append("row");
            out.append("=");
            out.append(getRow());
            out.append(", ");
        }
        {
            out.append("col");
            out.append("=");
            out.append(getCol());
        }
        out.append("}");
        return out.toString();
    }

    public static GardaTixTokenPos fromImm(ImmObj imm) {
        // Throws ClassCastException when imm is not a GardaTixTokenPos.
        return (GardaTixTokenPos)imm;
    }

    public ImmObj toImm() { return this; }

    public void toImmTxt(ImmTxtWriter stream) {
        // comma starts false, so printComma emits no separator before the first field; every call
        // then returns true, and each later field starts with a comma and whitespace.
        boolean comma = false;
        stream.printOP('{');
        {
            comma = printComma(comma, stream);
            stream.printUTF("token");
            stream.printOP('=');
            stream.printUTF(this.token.toString());
        }
        {
            comma = printComma(comma, stream);
            stream.printUTF("row");
            stream.printOP('=');
            // Integers are written as decimal text through printUTF, which is the form
            // Integer.valueOf in the reader expects.
            stream.printUTF(String.valueOf(this.row));
        }
        {
            comma = printComma(comma, stream);
            stream.printUTF("col");
            stream.printOP('=');
            stream.printUTF(String.valueOf(this.col));
        }
        stream.printOP('}');
    }

    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    /**
     * Fields may appear in any order and a repeated field keeps its last value. The separating
     * comma is optional because tryReadOP only consumes it when it is present.
     */
    public static GardaTixTokenPos fromImmTxt(ImmTxtReader stream) {
        //# Optional arg token
        String xToken = null;
        //# Optional arg row
        int xRow = 1;
        //# Optional arg col
        int xCol = 1;

        // The opening brace is required; the loop then runs until a closing brace is consumed, so
        // the input {} yields a null token at row 1, col 1.
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("token")) {
                xToken = getTokenFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            if (field.equals("row")) {
                xRow = getRowFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            if (field.equals("col")) {
                xCol = getColFromImmTxt(stream);
                stream.tryReadOP(',');
                continue;
            }
            // Any name other than token, row or col aborts the read with an error naming that
            // field.
            throw OceanException.err("couldn't recognize field: " + field);
        }

        return create(xToken, xRow, xCol);
    }

    private static String getTokenFromImmTxt(ImmTxtReader stream) { return stream.readUTF(); }
    private static int getRowFromImmTxt(ImmTxtReader stream) {
        // Integer.valueOf throws NumberFormatException when the text is not a decimal int, for
        // example "abc" or a value above 2147483647.
        Integer o = Integer.valueOf(stream.readUTF());
        return (int) o;
    }
    private static int getColFromImmTxt(ImmTxtReader stream) {
        Integer o = Integer.valueOf(stream.readUTF());
        return (int) o;
    }
}
