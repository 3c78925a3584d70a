package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
   Defined by schema <code>gartelio.schema</code>
   <br>
   <code>type CodeAttributeInfo = {
   	
   	args : MethodArgNames ;
   	
   	lines : LineNumberTable // mappings for instruction offset <-> source line
}</code>
*/
public class CodeAttributeInfo extends ImmObj implements ImmConv
{
    /**
       Descriptor of the schema within which the type is defined.
    */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    /**
       The name of the type (within the scope of the schema).
    */
    public static final String TYPE_NAME = "CodeAttributeInfo";


    /**
     * Both fields are final, so an instance never changes after construction. The set methods
     * return new objects instead.
     */
    private final MethodArgNames args;
    private final LineNumberTable lines;

    private CodeAttributeInfo(MethodArgNames args, LineNumberTable lines)
    {
        this.args = args;
        this.lines = lines;
    }

    /**
       Construction.
    */
    public static CodeAttributeInfo create(MethodArgNames args, LineNumberTable lines)
    {
        return new CodeAttributeInfo(args, lines);
    }

    /**
       Component <code>args</code> access.
    */
    public MethodArgNames getArgs() { return args; }

    /**
       Component <code>lines</code> access.
    */
    public LineNumberTable getLines() { return lines; }

    /**
       Component <code>args</code> update.
    */
    public CodeAttributeInfo setArgs(MethodArgNames args)
    {
        // This returns a copy with args replaced. The receiver keeps its old args.
        return new CodeAttributeInfo(args, lines);
    }

    /**
       Component <code>lines</code> update.
    */
    public CodeAttributeInfo setLines(LineNumberTable lines)
    {
        // This returns a copy with lines replaced. The receiver keeps its old lines.
        return new CodeAttributeInfo(args, lines);
    }

    // equality

    public boolean equals(Object obj)
    {
        return obj instanceof CodeAttributeInfo
            && eq((CodeAttributeInfo)obj);
    }

    /**
     * Null is never equal. The same reference is equal without comparing fields. Otherwise both
     * args and lines must be equal.
     */
    public boolean eq(CodeAttributeInfo objOrNull)
    {
        if (objOrNull == null) { return false; }
        if (this == objOrNull) { return true; }
        return eqArgs(this, objOrNull)
            && eqLines(this, objOrNull);
    }

    private static boolean eqArgs(CodeAttributeInfo o1, CodeAttributeInfo o2)
    {
        MethodArgNames f1 = o1.getArgs();
        MethodArgNames f2 = o2.getArgs();
        return f1.equals(f2);
    }

    private static boolean eqLines(CodeAttributeInfo o1, CodeAttributeInfo o2)
    {
        LineNumberTable f1 = o1.getLines();
        LineNumberTable f2 = o2.getLines();
        return f1.equals(f2);
    }

    /**
       Textual descriptor for debug output.
    */
    public String toString()
    {
        StringBuffer out = new StringBuffer();
        out.append("{");
            out.append(getArgs());
        out.append(", ");
        out.append("lines=");
            out.append(getLines());
        out.append("}");
        return out.toString();
    }

    // sub-schema

    /**
       Sub-type check and cast.
       @throw ClassCastException if the object isn't of this type
    */
    public static CodeAttributeInfo fromImm(ImmObj imm)
    {
        // A null argument casts to null. Any other object that is not a CodeAttributeInfo throws
        // ClassCastException.
        return (CodeAttributeInfo) imm;
    }

    /**
       Return the object / interface of the super-type.
    */
    public ImmObj toImm()
    {
        return this;
    }

    //// IMMUTABLE SERIALISATION TO TEXT

    /**
       Convert object to textual / immtxt form.
    */
    public void toImmTxt(ImmTxtWriter stream)
    {
        // The first printComma call prints nothing and later calls print a comma and whitespace.
        // The output reads {args=..., lines=...}, with args always first.
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
            stream.printUTF("args"); stream.printOP('=');
            args.toImmTxt(stream);

        comma = printComma(comma, stream);
            stream.printUTF("lines"); stream.printOP('=');
            lines.toImmTxt(stream);
        stream.printOP('}');
    }

    private static boolean printComma(boolean comma, ImmTxtWriter stream)
    {
        if (comma) { stream.printOP(','); stream.printWS(); }
        return true;
    }

    /**
       Read from textual / immtxt form.
       the format of input is not strict: ocean comments, whitespace and optional
       commas are accepted.
    */
    public static CodeAttributeInfo fromImmTxt(ImmTxtReader stream)
    {
        MethodArgNames xArgs = null;
        LineNumberTable xLines = null;

        OceanException.ensure(stream.tryReadOP('{'));
        // Fields may come in any order, and each may be followed by an optional comma. A repeated
        // field keeps its last value, and an unknown name throws.
        while (!stream.tryReadOP('}'))
        {
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("args")) { xArgs = getArgsFromImmTxt(stream); stream.tryReadOP(','); }
            else if (field.equals("lines")) { xLines = getLinesFromImmTxt(stream); stream.tryReadOP(','); }
            else { throw OceanException.err("couldn't recognize field: " + field); }
        }
        // A field absent from the text reaches create as null.
        return create(xArgs, xLines);
    }

    private static MethodArgNames getArgsFromImmTxt(ImmTxtReader stream)
    {
        return MethodArgNames.fromImmTxt(stream);
    }

    private static LineNumberTable getLinesFromImmTxt(ImmTxtReader stream)
    {
        return LineNumberTable.fromImmTxt(stream);
    }
}
