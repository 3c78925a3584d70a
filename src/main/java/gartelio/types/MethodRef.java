/*
 * An immutable description of a method reference, made of a name, an ExportTypeDef, TypeDefs
 * arguments, a ClassRef and a string ndesc, with field-wise equality, a readable toString, and
 * ImmTxt reading and writing. Instances come only from create or the private constructor. Each
 * setter copies the other four fields into a new instance, so the receiver never changes. toImmTxt
 * writes a braced record of name=value pairs and fromImmTxt reads the same layout back, handing
 * the nested values to the ImmTxt methods of ExportTypeDef, TypeDefs and ClassRef.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MethodRef extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MethodRef";
    private final String name;
    private final ExportTypeDef export;
    private final TypeDefs arguments;
    private final ClassRef classRef;
    private final String ndesc;

    
    private MethodRef(String name, ExportTypeDef export, TypeDefs arguments, ClassRef classRef, String ndesc) {
        this.name = name;
        this.export = export;
        this.arguments = arguments;
        this.classRef = classRef;
        this.ndesc = ndesc;
    }

    /**
     * No argument is checked here, so values are stored exactly as given; eq and toImmTxt call
     * methods on each field, so they expect all five to be non-null.
     */
    public static MethodRef create(String name, ExportTypeDef export, TypeDefs arguments, ClassRef classRef, String ndesc) {
        return new MethodRef(name, export, arguments, classRef, ndesc);
    }

    public String getName() {
        return name;
    }
    public ExportTypeDef getExport() {
        return export;
    }
    public TypeDefs getArguments() {
        return arguments;
    }
    public ClassRef getClassRef() {
        return classRef;
    }
    public String getNdesc() {
        return ndesc;
    }

    /**
     * Each setter builds a fresh MethodRef with only the named field replaced; callers must keep
     * the returned value, since this object is left as it was.
     */
    public MethodRef setName(String name) { return new MethodRef(name, export, arguments, classRef, ndesc); }
    public MethodRef setExport(ExportTypeDef export) { return new MethodRef(name, export, arguments, classRef, ndesc); }
    public MethodRef setArguments(TypeDefs arguments) { return new MethodRef(name, export, arguments, classRef, ndesc); }
    public MethodRef setClassRef(ClassRef classRef) { return new MethodRef(name, export, arguments, classRef, ndesc); }
    public MethodRef setNdesc(String ndesc) { return new MethodRef(name, export, arguments, classRef, ndesc); }

    public boolean equals(Object obj) {
        return ((obj instanceof MethodRef) ? this.eq((MethodRef) obj) : false);
    }
    /**
     * Two refs are equal when all five fields are equal by equals, checked in the order name,
     * export, arguments, classRef, ndesc; && stops at the first difference.
     */
    public boolean eq(MethodRef objOrNull) {
        if (objOrNull == null) return false;

        if (this == objOrNull) return true;

        return (eqName(this, objOrNull) && eqExport(this, objOrNull) && eqArguments(this, objOrNull) && eqClassRef(this, objOrNull) && eqNdesc(this, objOrNull));
    }
    private static boolean eqName(MethodRef o1, MethodRef o2) {
        String f1 = o1.getName();
        String f2 = o2.getName();
        return f1.equals(f2);
    }
    private static boolean eqExport(MethodRef o1, MethodRef o2) {
        ExportTypeDef f1 = o1.getExport();
        ExportTypeDef f2 = o2.getExport();
        return f1.equals(f2);
    }
    private static boolean eqArguments(MethodRef o1, MethodRef o2) {
        TypeDefs f1 = o1.getArguments();
        TypeDefs f2 = o2.getArguments();
        return f1.equals(f2);
    }
    private static boolean eqClassRef(MethodRef o1, MethodRef o2) {
        ClassRef f1 = o1.getClassRef();
        ClassRef f2 = o2.getClassRef();
        return f1.equals(f2);
    }
    private static boolean eqNdesc(MethodRef o1, MethodRef o2) {
        String f1 = o1.getNdesc();
        String f2 = o2.getNdesc();
        return f1.equals(f2);
    }

    
    /**
     * The name is printed bare, without a label, before the labelled fields, for example {run,
     * export=..., arguments=..., classRef=..., ndesc=...}.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getName());
        out.append(", ");
        out.append("export=");
        out.append(getExport());
        out.append(", ");
        out.append("arguments=");
        out.append(getArguments());
        out.append(", ");
        out.append("classRef=");
        out.append(getClassRef());
        out.append(", ");
        out.append("ndesc=");
        out.append(getNdesc());
        out.append("}");
        return out.toString();
    }

    public static MethodRef fromImm(ImmObj imm) {
        return (MethodRef) imm;
    }

    
    public ImmObj toImm() {
        return this;
    }

    
    /**
     * Writes the fields in the fixed order name, export, arguments, classRef, ndesc; the two
     * string fields go through printUTF, while the other three write their own nested text.
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("name");
        stream.printOP('=');
        stream.printUTF(name.toString());
        comma = printComma(comma, stream);
        stream.printUTF("export");
        stream.printOP('=');
        export.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("arguments");
        stream.printOP('=');
        arguments.toImmTxt(stream);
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
    /**
     * Prints a separator only when comma is already true, and always returns true: the first call,
     * before name, prints nothing, and each later call puts ", " before its field.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    
    
    /**
     * Fields may come in any order, and a repeated field overwrites the earlier value; a field
     * absent from the text stays null and is passed that way to create. A label outside the five
     * known names throws OceanException, and the comma after each value is optional.
     */
    public static MethodRef fromImmTxt(ImmTxtReader stream) {
        String xName = null;
        ExportTypeDef xExport = null;
        TypeDefs xArguments = null;
        ClassRef xClassRef = null;
        String xNdesc = null;
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            // Each field label is read as a UTF string and must be followed by '=', or ensure
            // fails.
            String field = stream.readUTF();
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("name")) {
                xName = getNameFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("export")) {
                xExport = getExportFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("arguments")) {
                xArguments = getArgumentsFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("classRef")) {
                xClassRef = getClassRefFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("ndesc")) {
                xNdesc = getNdescFromImmTxt(stream);
                stream.tryReadOP(',');
            } else {
                throw OceanException.err("couldn't recognize field: " + field);
            }
        }
        return create(xName, xExport, xArguments, xClassRef, xNdesc);
    }
    
    private static String getNameFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }
    
    private static ExportTypeDef getExportFromImmTxt(ImmTxtReader stream) {
        return ExportTypeDef.fromImmTxt(stream);
    }
    
    private static TypeDefs getArgumentsFromImmTxt(ImmTxtReader stream) {
        return TypeDefs.fromImmTxt(stream);
    }
    
    private static ClassRef getClassRefFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }
    
    private static String getNdescFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }
    
}
