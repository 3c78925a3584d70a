/*
 * An immutable pairing of an integer id with a val or ref operand type, with value equality and a
 * text form that the ImmTxt stream classes read and write. Setters return new instances rather
 * than changing this one. toImmTxt writes the fields in braces, and fromImmTxt parses them back,
 * delegating the type field to ANOperandType.
 */
package gardatix.analysis.types;

public class ANOperand extends m2.ocean.datatypes.ImmObj implements m2.ocean.datatypes.ImmConv {
    
    public static final schema.schema.intf.SchemaDescriptor SCHEMA_DESCRIPTOR = gardatix.analysis.types.SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "ANOperand";
    
    private final int id;
    
    private final gardatix.analysis.types.ANOperandType type;
    
    
    private ANOperand(int id, gardatix.analysis.types.ANOperandType type) {
        this.id = id;
        this.type = type;
    }
    
    
    public static gardatix.analysis.types.ANOperand create(int id, gardatix.analysis.types.ANOperandType type) {
        return new ANOperand(id, type);
    }
    
    
    public int getId() {
        return id;
    }
    
    
    public gardatix.analysis.types.ANOperandType getType() {
        return type;
    }
    
    
    public ANOperand setId(int id) {
        return new ANOperand(id, this.type);
    }
    
    public ANOperand setType(gardatix.analysis.types.ANOperandType type) {
        return new ANOperand(this.id, type);
    }
    
    
    public boolean equals(Object obj) {
        return obj instanceof gardatix.analysis.types.ANOperand && eq((gardatix.analysis.types.ANOperand)obj);
    }
    
    /**
     * Two operands are equal when both id and type match. Null is never equal, and the same
     * instance short-circuits to true.
     */
    public boolean eq(gardatix.analysis.types.ANOperand objOrNull) {
        if (objOrNull == null) return false;
        
        if (this == objOrNull) return true;
        return true && eqId(this, objOrNull) && eqType(this, objOrNull);
    }
    
    private static boolean eqId(gardatix.analysis.types.ANOperand o1, gardatix.analysis.types.ANOperand o2) {
        int f1 = o1.getId();
        int f2 = o2.getId();
        return f1 == f2;
    }
    
    private static boolean eqType(gardatix.analysis.types.ANOperand o1, gardatix.analysis.types.ANOperand o2) {
        gardatix.analysis.types.ANOperandType f1 = o1.getType();
        gardatix.analysis.types.ANOperandType f2 = o2.getType();
        return f1.equals(f2);
    }
    
    
    /**
     * Example: id 4 with a ref type prints as {4, type=ref}.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("{");
        out.append(getId());
        out.append(", ");
        out.append("type=");
        out.append(getType());
        out.append("}");
        return out.toString();
    }
    
    
    
    public static ANOperand fromImm(m2.ocean.datatypes.ImmObj imm) {
        return (ANOperand)imm;
    }
    
    public m2.ocean.datatypes.ImmObj toImm() {
        return this;
    }
    
    
    /**
     * Writes {id=N, type=...}, with printComma adding a comma and a space before every field
     * except the first. Example: id 7 writes {id=7, then a comma and a space, then type= and the
     * type's own text, then }.
     */
    public void toImmTxt(ocean.immtxt.intf.ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP('{');
        comma = printComma(comma, stream);
        stream.printUTF("id");
        stream.printOP('=');
        stream.printUTF(String.valueOf(id));
        comma = printComma(comma, stream);
        stream.printUTF("type");
        stream.printOP('=');
        type.toImmTxt(stream);
        stream.printOP('}');
    }
    
    /**
     * Returns true in every case, so the flag is false only before the first field.
     */
    private static boolean printComma(boolean comma, ocean.immtxt.intf.ImmTxtWriter stream) {
        if (comma) {
            stream.printOP(',');
            stream.printWS();
        }
        return true;
    }
    
    
    /**
     * Fields may come in any order, and each may be followed by an optional comma. Reading stops
     * at the closing brace. A missing id leaves 1 and a missing type leaves null, while an unknown
     * field name throws.
     */
    public static ANOperand fromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
        int xId = 1;
        gardatix.analysis.types.ANOperandType xType = null;
        m2.ocean.common.OceanException.ensure(stream.tryReadOP('{'));
        while (! stream.tryReadOP('}')) {
            String field = stream.readUTF();
            m2.ocean.common.OceanException.ensure(stream.tryReadOP('='));
            if (field.equals("id")) {
                xId = getIdFromImmTxt(stream);
                stream.tryReadOP(',');
            } else if (field.equals("type")) {
                xType = getTypeFromImmTxt(stream);
                stream.tryReadOP(',');
            } else {
                throw m2.ocean.common.OceanException.err(new StringBuffer().append("couldn't recognize field: ").append(field).toString());
            }
        }
        return create(xId, xType);
    }
    
    /**
     * The id is read as text and parsed as a decimal integer, so non-numeric text throws a
     * NumberFormatException.
     */
    private static int getIdFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
        Integer o = new Integer(stream.readUTF());
        return o.intValue();
    }
    
    private static gardatix.analysis.types.ANOperandType getTypeFromImmTxt(ocean.immtxt.intf.ImmTxtReader stream) {
        return gardatix.analysis.types.ANOperandType.fromImmTxt(stream);
    }
    
}
