/*
 * Describes one class as an immutable value made of nine components: source file, synthetic and
 * interface flags, access flags, its own reference, its superclass reference, implemented
 * interfaces, fields and methods. Each setter returns a new ClassDef with one component replaced
 * and the other eight carried over. eq compares the components in declaration order and stops at
 * the first mismatch. toImmTxt and fromImmTxt map the whole tree to and from a {name=value, ...}
 * text form, handing each non-scalar component to that type's own toImmTxt or fromImmTxt.
 */
package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class ClassDef extends ImmObj implements ImmConv {

    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "ClassDef";

    /**
     * eq and toImmTxt call methods on file and on each reference-typed component, so those must be
     * non-null whenever these calls are made.
     */
    private final String file;
    private final boolean synthetic;
    private final boolean interfaceFlag;
    private final AccessFlag access;
    private final ClassRef current;
    private final SuperClassRef implClass;
    private final ClassRefs implInterfaces;
    private final FieldDefs fields;
    private final MethodDefs methods;

    /**
     * Stores the given references directly, without checks or copying; other code goes through
     * create or the setters.
     */
    private ClassDef(String file, boolean synthetic, boolean interfaceFlag, AccessFlag access,
        ClassRef current, SuperClassRef implClass, ClassRefs implInterfaces, FieldDefs fields,
        MethodDefs methods) {
        this.file = file;
        this.synthetic = synthetic;
        this.interfaceFlag = interfaceFlag;
        this.access = access;
        this.current = current;
        this.implClass = implClass;
        this.implInterfaces = implInterfaces;
        this.fields = fields;
        this.methods = methods;
    }

    /**
     * Plain factory that follows the constructor's parameter order; fromImmTxt also ends here.
     */
    public static ClassDef create(String file, boolean synthetic, boolean interfaceFlag,
        AccessFlag access, ClassRef current, SuperClassRef implClass, ClassRefs implInterfaces,
        FieldDefs fields, MethodDefs methods) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public String getFile() {
        return file;
    }

    public boolean getSynthetic() {
        return synthetic;
    }

    public boolean getInterfaceFlag() {
        return interfaceFlag;
    }

    public AccessFlag getAccess() {
        return access;
    }

    public ClassRef getCurrent() {
        return current;
    }

    public SuperClassRef getImplClass() {
        return implClass;
    }

    public ClassRefs getImplInterfaces() {
        return implInterfaces;
    }

    public FieldDefs getFields() {
        return fields;
    }

    public MethodDefs getMethods() {
        return methods;
    }

    /**
     * Each setter builds a fresh ClassDef that passes every current component except the named
     * one, so existing references keep seeing the old values.
     */
    public ClassDef setFile(String file) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public ClassDef setSynthetic(boolean synthetic) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public ClassDef setInterfaceFlag(boolean interfaceFlag) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public ClassDef setAccess(AccessFlag access) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public ClassDef setCurrent(ClassRef current) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public ClassDef setImplClass(SuperClassRef implClass) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public ClassDef setImplInterfaces(ClassRefs implInterfaces) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public ClassDef setFields(FieldDefs fields) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    public ClassDef setMethods(MethodDefs methods) {
        return new ClassDef(file, synthetic, interfaceFlag, access, current, implClass,
            implInterfaces, fields, methods);
    }

    /**
     * Only ClassDef instances reach eq; null or any other type gives false.
     */
    public boolean equals(Object obj) {
        return obj instanceof ClassDef && eq((ClassDef) obj);
    }

    /**
     * Null gives false and the same instance gives true. Otherwise each component comparison runs
     * in turn, and the first mismatch stops the rest: if the files differ, the result is false
     * before access or methods are looked at. Flags compare with ==, and everything else with
     * equals called on this instance's value.
     */
    public boolean eq(ClassDef objOrNull) {
        if (objOrNull == null)
            return false;
        if (this == objOrNull)
            return true;
        return (eqFile(this, objOrNull))
            && (eqSynthetic(this, objOrNull))
            && (eqInterfaceFlag(this, objOrNull))
            && (eqAccess(this, objOrNull))
            && (eqCurrent(this, objOrNull))
            && (eqImplClass(this, objOrNull))
            && (eqImplInterfaces(this, objOrNull))
            && (eqFields(this, objOrNull))
            && (eqMethods(this, objOrNull));
    }

    /**
     * String.equals on this side's file, so the text must match exactly, including letter case.
     */
    private static boolean eqFile(ClassDef o1, ClassDef o2) {
        String f1 = o1.getFile();
        String f2 = o2.getFile();
        return f1.equals(f2);
    }

    private static boolean eqSynthetic(ClassDef o1, ClassDef o2) {
        boolean f1 = o1.getSynthetic();
        boolean f2 = o2.getSynthetic();
        return f1 == f2;
    }

    private static boolean eqInterfaceFlag(ClassDef o1, ClassDef o2) {
        boolean f1 = o1.getInterfaceFlag();
        boolean f2 = o2.getInterfaceFlag();
        return f1 == f2;
    }

    /**
     * Equality is left to AccessFlag.equals; no partial or bitwise matching happens here.
     */
    private static boolean eqAccess(ClassDef o1, ClassDef o2) {
        AccessFlag f1 = o1.getAccess();
        AccessFlag f2 = o2.getAccess();
        return f1.equals(f2);
    }

    private static boolean eqCurrent(ClassDef o1, ClassDef o2) {
        ClassRef f1 = o1.getCurrent();
        ClassRef f2 = o2.getCurrent();
        return f1.equals(f2);
    }

    private static boolean eqImplClass(ClassDef o1, ClassDef o2) {
        SuperClassRef f1 = o1.getImplClass();
        SuperClassRef f2 = o2.getImplClass();
        return f1.equals(f2);
    }

    private static boolean eqImplInterfaces(ClassDef o1, ClassDef o2) {
        ClassRefs f1 = o1.getImplInterfaces();
        ClassRefs f2 = o2.getImplInterfaces();
        return f1.equals(f2);
    }

    private static boolean eqFields(ClassDef o1, ClassDef o2) {
        FieldDefs f1 = o1.getFields();
        FieldDefs f2 = o2.getFields();
        return f1.equals(f2);
    }

    private static boolean eqMethods(ClassDef o1, ClassDef o2) {
        MethodDefs f1 = o1.getMethods();
        MethodDefs f2 = o2.getMethods();
        return f1.equals(f2);
    }

    /**
     * Debug form in which file appears bare while the other components are labelled name=value, so
     * it differs from the toImmTxt output.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getFile());
        out.append(", ");
        out.append("synthetic=");
        out.append(getSynthetic());
        out.append(", ");
        out.append("interfaceFlag=");
        out.append(getInterfaceFlag());
        out.append(", ");
        out.append("access=");
        out.append(getAccess());
        out.append(", ");
        out.append("current=");
        out.append(getCurrent());
        out.append(", ");
        out.append("implClass=");
        out.append(getImplClass());
        out.append(", ");
        out.append("implInterfaces=");
        out.append(getImplInterfaces());
        out.append(", ");
        out.append("fields=");
        out.append(getFields());
        out.append(", ");
        out.append("methods=");
        out.append(getMethods());
        out.append("}");
        return out.toString();
    }

    public static ClassDef fromImm(ImmObj imm) {
        return (ClassDef) imm;
    }

    public ImmObj toImm() {
        return this;
    }

    /**
     * Emits the nine components in declaration order as name=value. Scalars go through printUTF,
     * with booleans converted by String.valueOf, while every other component writes its own text.
     * printComma puts ', ' before every field except the first, giving for example {file=X,
     * synthetic=false, ...}.
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        // On this first call the flag is false, so nothing is printed, and the flag becomes true
        // for every later field.
        comma = printComma(comma, stream);
        stream.printUTF("file");
        stream.printOP('=');
        stream.printUTF(file.toString());
        comma = printComma(comma, stream);
        stream.printUTF("synthetic");
        stream.printOP('=');
        stream.printUTF(String.valueOf(synthetic));
        comma = printComma(comma, stream);
        stream.printUTF("interfaceFlag");
        stream.printOP('=');
        stream.printUTF(String.valueOf(interfaceFlag));
        comma = printComma(comma, stream);
        stream.printUTF("access");
        stream.printOP('=');
        // From here on the components write themselves, so the text is nested, with each
        // component's own format between '=' and the next separator.
        access.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("current");
        stream.printOP('=');
        current.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("implClass");
        stream.printOP('=');
        implClass.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("implInterfaces");
        stream.printOP('=');
        implInterfaces.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("fields");
        stream.printOP('=');
        fields.toImmTxt(stream);
        comma = printComma(comma, stream);
        stream.printUTF("methods");
        stream.printOP('=');
        methods.toImmTxt(stream);
        stream.printOP('}');
    }

    /**
     * Always returns true, so the caller's flag flips after the first field; the separator is
     * printed only when the incoming flag was already true.
     */
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }

    /**
     * Parses the form that toImmTxt writes, but does not depend on field order: each name is read,
     * '=' is required, and the matching reader consumes the value. Repeated names overwrite
     * earlier values, unknown names throw, and names that never appear keep their default of null
     * or false, which create receives unchecked.
     */
    public static ClassDef fromImmTxt(ImmTxtReader stream) {
        String xFile = null;
        boolean xSynthetic = false;
        boolean xInterfaceFlag = false;
        AccessFlag xAccess = null;
        ClassRef xCurrent = null;
        SuperClassRef xImplClass = null;
        ClassRefs xImplInterfaces = null;
        FieldDefs xFields = null;
        MethodDefs xMethods = null;
        // The opening brace is required; the loop then runs until a closing brace is consumed, so
        // {} gives a ClassDef with every default.
        OceanException.ensure(stream.tryReadOP('{'));
        while (!stream.tryReadOP('}')) {
            String field = stream.readUTF();
            // Every field name must be followed by '='; a name without it fails through ensure.
            OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("file")) {
                xFile = getFileFromImmTxt(stream);
                // The trailing comma is optional because the result of the attempt is ignored; the
                // last field before '}' has no comma.
                stream.tryReadOP(',');
            }
            else
            if (field.equals("synthetic")) {
                xSynthetic = getSyntheticFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
            if (field.equals("interfaceFlag")) {
                xInterfaceFlag = getInterfaceFlagFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
            if (field.equals("access")) {
                xAccess = getAccessFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
            if (field.equals("current")) {
                xCurrent = getCurrentFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
            if (field.equals("implClass")) {
                xImplClass = getImplClassFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
            if (field.equals("implInterfaces")) {
                xImplInterfaces = getImplInterfacesFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
            if (field.equals("fields")) {
                xFields = getFieldsFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
            if (field.equals("methods")) {
                xMethods = getMethodsFromImmTxt(stream);
                stream.tryReadOP(',');
            }
            else
                throw OceanException.err((new StringBuffer()).append("couldn't recognize field: ").append(field).toString());
        }
        // Builds the result from whatever was collected; no component is checked for presence
        // here.
        return create(xFile, xSynthetic, xInterfaceFlag, xAccess, xCurrent, xImplClass, xImplInterfaces, xFields, xMethods);
    }

    private static String getFileFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }

    /**
     * Reads the flag as text, and only "true" in any letter case gives true: "True" is true and
     * "1" is false.
     */
    private static boolean getSyntheticFromImmTxt(ImmTxtReader stream) {
        Boolean value = new Boolean(stream.readUTF());
        return value;
    }

    private static boolean getInterfaceFlagFromImmTxt(ImmTxtReader stream) {
        Boolean value = new Boolean(stream.readUTF());
        return value;
    }

    /**
     * Each nested reader hands the stream to the component type's own fromImmTxt, which must
     * consume exactly its value so that the following ',' or '}' is read next.
     */
    private static AccessFlag getAccessFromImmTxt(ImmTxtReader stream) {
        return AccessFlag.fromImmTxt(stream);
    }

    private static ClassRef getCurrentFromImmTxt(ImmTxtReader stream) {
        return ClassRef.fromImmTxt(stream);
    }

    private static SuperClassRef getImplClassFromImmTxt(ImmTxtReader stream) {
        return SuperClassRef.fromImmTxt(stream);
    }

    private static ClassRefs getImplInterfacesFromImmTxt(ImmTxtReader stream) {
        return ClassRefs.fromImmTxt(stream);
    }

    private static FieldDefs getFieldsFromImmTxt(ImmTxtReader stream) {
        return FieldDefs.fromImmTxt(stream);
    }

    private static MethodDefs getMethodsFromImmTxt(ImmTxtReader stream) {
        return MethodDefs.fromImmTxt(stream);
    }
}
