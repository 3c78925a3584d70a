/*
 * Immutable record pairing a line number and an element string with an AnalyzerElemMsg. Setters
 * never mutate and return a fresh copy with one field replaced. Equality compares line, then elem,
 * then msg, and stops at the first difference. toImmTxt writes the three fields inside braces.
 * fromImmTxt reads the named fields back in any order, builds the record through create, and hands
 * the msg text to AnalyzerElemMsg.fromImmTxt.
 */
package common.log.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class AnalyzerElem extends ImmObj
implements ImmConv
{

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "AnalyzerElem";
    /**
     * Source line of the element; the text reader defaults it to 1 when the field is absent.
     */
    private final int line;
    /**
     * Left null by fromImmTxt when the text has no elem field; eq and toImmTxt then dereference
     * it.
     */
    private final String elem;
    private final AnalyzerElemMsg msg;

    private AnalyzerElem(int line, String elem, AnalyzerElemMsg msg)
    {
        this.line=line;
	this.elem=elem;
	this.msg=msg;
    }




    // CONSTRUCTORS
    public static AnalyzerElem create(int line, String elem, AnalyzerElemMsg msg)
    {
        return new AnalyzerElem(line,elem,msg);
    }

    // FIELD SELECTORS
    public int getLine()
    {
        return line;
    }

    public String getElem()
    {
        return elem;
    }

    public AnalyzerElemMsg getMsg()
    {
        return msg;
    }


    /**
     * Copy-on-write: the receiver is unchanged, so the result must be kept.
     */
    public AnalyzerElem setLine(int line)
    {
        return new AnalyzerElem(line, elem, msg);
    }

    public AnalyzerElem setElem(String elem)
    {
        return new AnalyzerElem(line, elem, msg);
    }

    public AnalyzerElem setMsg(AnalyzerElemMsg msg)
    {
        return new AnalyzerElem(line, elem, msg);
    }

    // EQUALS
    public boolean equals(Object obj)
    {
        return (obj instanceof AnalyzerElem)&&eq((AnalyzerElem) (obj)) ;
    }

    /**
     * Null gives false, and the same instance gives true without comparing fields.
     */
    public boolean eq(AnalyzerElem objOrNull)
    {
        if (objOrNull==null)
            return false;
        if (this==objOrNull)
            return true;
        // Short-circuits in field order, so elem and msg are not compared when the lines differ.
        return eqLine(this,objOrNull)
             && eqElem(this,objOrNull)
             && eqMsg(this,objOrNull);
    }

    private static boolean eqLine(AnalyzerElem o1, AnalyzerElem o2)
    {
        int f1 = o1.getLine();
        int f2 = o2.getLine();
        return f1==f2;
    }	


    private static boolean eqElem(AnalyzerElem o1, AnalyzerElem o2)
    {
        String f1 = o1.getElem();
        String f2 = o2.getElem();
        // Calls equals on this side's value, so a null elem here throws NullPointerException.
        return f1.equals(f2);
    }	


    private static boolean eqMsg(AnalyzerElem o1, AnalyzerElem o2)
    {
        AnalyzerElemMsg f1 = o1.getMsg();
        AnalyzerElemMsg f2 = o2.getMsg();
        // Delegates to AnalyzerElemMsg.equals, so a null msg on this side throws
        // NullPointerException.
        return f1.equals(f2);
    }	


    // TOSTRING
    public String toString()
    {
        StringBuffer out = new StringBuffer();
        out.append('{');
        out.append(getLine());
        out.append(',');
        out.append(' ');
        out.append("elem");
        out.append('=');
        out.append(getElem());
        out.append(',');
        out.append(' ');
        out.append("msg");
        out.append('=');
        out.append(getMsg());
        out.append('}');
        return out.toString();
    }

    // FROM IMM
    public static AnalyzerElem fromImm(ImmObj obj)
    {
        return (AnalyzerElem) obj;
    }

    public ImmObj toImm() {
        return this;
    }


    // FROM AND TO IMMTXT
    public void toImmTxt(ImmTxtWriter stream)
    {
        // printComma writes nothing on its first call and a comma and space on later calls, so the
        // fields are separated without a leading comma.
        boolean comma = false;
        stream.printOP('{');
            comma = printComma(comma, stream);
            stream.printUTF("line");
            stream.printOP('=');
            stream.printUTF(String.valueOf(line));
            comma = printComma(comma, stream);
            stream.printUTF("elem");
            stream.printOP('=');
            // elem must be non-null here, because toString is called on it directly.
            stream.printUTF(elem.toString());
            comma = printComma(comma, stream);
            stream.printUTF("msg");
            stream.printOP('=');
            msg.toImmTxt(stream);
        stream.printOP('}');
    }


    /**
     * Always returns true, so only the first caller sees false and skips the separator.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream)
    {
        if (comma)
            {
                stream.printOP(',');
                stream.printWS();
            }
        return true;
    }



    // FROM AND TO IMMTXT
    static public AnalyzerElem fromImmTxt(ImmTxtReader stream)
    {
        int xLine=1;
        String xElem=null;
        AnalyzerElemMsg xMsg=null;

        OceanException.ensure(stream.tryReadOP('{'));
        // Fields may appear in any order and a repeated field keeps its last value; the comma
        // after a field is optional because tryReadOP only consumes it if present.
        while (!(stream.tryReadOP('}')))
            {
                String field = stream.readUTF();
                OceanException.ensure(stream.tryReadOP('='));
                if (field.equals("line"))
                    {
                        xLine=getLineFromImmTxt(stream);
                        stream.tryReadOP(',');
                        continue; // continue while
                    } 
                    if (field.equals("elem"))
                        {
                            xElem=getElemFromImmTxt(stream);
                            stream.tryReadOP(',');
                            continue; // continue while
                        } 
                        if (field.equals("msg"))
                            {
                                xMsg=getMsgFromImmTxt(stream);
                                stream.tryReadOP(',');
                                continue; // continue while
                            } 
                            // Any name other than line, elem or msg aborts the parse.
                            throw OceanException.err(new StringBuffer().append("couldn't recognize field: ").append(field).toString());
            }
        return create(xLine, xElem, xMsg);
    }

    static private int getLineFromImmTxt(ImmTxtReader stream)
    {
        // The token is parsed as a decimal integer; non-numeric text throws NumberFormatException.
        Integer o = new Integer(stream.readUTF());
        return o.intValue();
    }

    static private String getElemFromImmTxt(ImmTxtReader stream)
    {
        return stream.readUTF();
    }

    static private AnalyzerElemMsg getMsgFromImmTxt(ImmTxtReader stream)
    {
        return AnalyzerElemMsg.fromImmTxt(stream);
    }


    static
    {
        SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    }

}
