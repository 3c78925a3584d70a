/*
 * Value for a named schema: its name, its type definitions held as one string, and a HintArray of
 * hints. Setters return copies with one field replaced, and equality requires all three fields to
 * be equal. fromImm also builds a Schema from a generic record, so record-shaped data converts to
 * this type.
 */
package schema.schema.types;

import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ImmRecord;

import schema.schema.intf.SchemaDescriptor;


public class Schema extends ImmObj implements ImmConv {

    /**
     * Same descriptor object as Hint and HintArray, taken from SchemaClass.
     */
    public final static SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    public final static String TYPE_NAME = "Schema";

    private final String name;
    private final String typeDefs;
    private final HintArray hints;

    private Schema(String name, String typeDefs, HintArray hints) {

        this.name = name;
        this.typeDefs = typeDefs;
        this.hints = hints;
    }

    public static Schema create(String name, String typeDefs, HintArray hints) {

return new Schema(name, typeDefs, hints);
    }

    public String getName() {
        return name;
    }
    
    public String getTypeDefs() {
        return typeDefs;
    }
    
    public HintArray getHints() {
        return hints;
    }
    
    public Schema setName(String name) {
        return new Schema(name, typeDefs, hints);
    }
    
    public Schema setTypeDefs(String typeDefs) {
        return new Schema(name, typeDefs, hints);
    }
    
    public Schema setHints(HintArray hints) {
        return new Schema(name, typeDefs, hints);
    }

    public boolean equals(Object obj) {

        if (obj instanceof Schema
                && eq((Schema) obj))
            return true;

        return false;
    }

    public boolean eq(Schema objOrNull) {

        if (objOrNull == null)
            return false;

        if (this == objOrNull)
            return true;

        // No null handling here: each field is compared with its own equals, so this Schema's
        // name, typeDefs and hints must be set.
        if (eqName(this, objOrNull) && eqTypeDefs(this, objOrNull)
                && eqHints(this, objOrNull))
            return true;

        return false;
    }

    private static boolean eqName(Schema o1, Schema o2) {

        String f1 = o1.getName();
        String f2 = o2.getName();

        return f1.equals(f2);
    }

    private static boolean eqTypeDefs(Schema o1, Schema o2) {

        String f1 = o1.getTypeDefs();
        String f2 = o2.getTypeDefs();

        return f1.equals(f2);
    }

    private static boolean eqHints(Schema o1, Schema o2) {

        HintArray f1 = o1.getHints();
        HintArray f2 = o2.getHints();

        // HintArray.equals compares sizes, then elements in order.
        return f1.equals(f2);
    }

    /**
     * The name is printed without a label, giving {S, TypeDefs=..., Hints=[...]}.
     */
    public String toString() {

        StringBuffer out = new StringBuffer();

        out.append("{");

        out.append(getName());

        out.append(", ");

        out.append("TypeDefs=");
        out.append(getTypeDefs());

        out.append(", ");

        out.append("Hints=");
        out.append(getHints());

        out.append("}");

        return out.toString();
    }

    /**
     * A record, such as a SchemaClass's SCHEMA, is read field by field, with TypeDefs kept as its
     * text. Anything else is a plain cast: a non-Schema throws ClassCastException, and null passes
     * through.
     */
    public static Schema fromImm(ImmObj imm) {

        // Tested before the cast, because the cast below rejects a record that is not itself a
        // Schema.
        if (imm instanceof ImmRecord) {
            ImmRecord rec = imm.asRecord();
            // Hints must unbox to a Java Hint array, which HintArray.create then wraps like any
            // other caller's array.
            return create(rec.get("Name").asString(), rec.get("TypeDefs").toString(),
                    HintArray.create((Hint[]) rec.get("Hints").unbox(Hint[].class)));
        }
        return (Schema) imm;
    }

    /**
     * Already an ImmObj, so the conversion returns this object itself.
     */
    public ImmObj toImm() {

        return this;
    }
}
