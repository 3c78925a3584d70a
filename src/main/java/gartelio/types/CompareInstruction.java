package gartelio.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.common.Err;
import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
   Defined by schema <code>gartelio.schema</code>
   <br>
   <code>type CompareInstruction =
    cmpValues CmpValuesInstruction
  | ifValue IfValueInstruction
  | ifCmpValues IfCmpValuesInstruction
  | tableswitch SwitchInstr
  | lookupswitch SwitchInstr</code>
*/
public class CompareInstruction extends ImmObj implements ImmConv
{
    /**
       Descriptor of the schema within which the type is defined.
    */
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;

    /**
       The name of the type (within the scope of the schema).
    */
    public static final String TYPE_NAME = "CompareInstruction";

    /**
     * The tags are 0 cmpValues, 1 ifValue, 2 ifCmpValues, 3 tableswitch and 4 lookupswitch.
     * Tableswitch and lookupswitch both carry a SwitchInstr, so the tag is the only thing that
     * tells them apart.
     */
    private final int variant;
    private final Object valueOrNull;

    /**
     * Every variant carries a payload, so there is neither a payload-free constructor nor a shared
     * instance.
     */
    private CompareInstruction(int variant, Object value)
    {
        this.variant = variant;
        this.valueOrNull = value;
    }

    /**
       Construction of a <code>cmpValues</code> variant.
    */
    public static CompareInstruction createCmpValues(CmpValuesInstruction value)
    {
        // A null value is accepted here. The matching as method throws when it is read later.
        return new CompareInstruction((int)0, value);
    }

    /**
       Construction of a <code>ifValue</code> variant.
    */
    public static CompareInstruction createIfValue(IfValueInstruction value)
    {
        return new CompareInstruction((int)1, value);
    }

    /**
       Construction of a <code>ifCmpValues</code> variant.
    */
    public static CompareInstruction createIfCmpValues(IfCmpValuesInstruction value)
    {
        return new CompareInstruction((int)2, value);
    }

    /**
       Construction of a <code>tableswitch</code> variant.
    */
    public static CompareInstruction createTableswitch(SwitchInstr value)
    {
        return new CompareInstruction((int)3, value);
    }

    /**
       Construction of a <code>lookupswitch</code> variant.
    */
    public static CompareInstruction createLookupswitch(SwitchInstr value)
    {
        return new CompareInstruction((int)4, value);
    }

    /**
     * This builds the SwitchInstr from a default offset and its switch elements, then tags it as
     * tableswitch.
     */
    public static CompareInstruction mkTableswitch(int defaultOffs, SwitchElems switches)
    {
        return createTableswitch(SwitchInstr.create(defaultOffs, switches));
    }

    /**
     * The payload is built the same way as in mkTableswitch; only the tag differs.
     */
    public static CompareInstruction mkLookupswitch(int defaultOffs, SwitchElems switches)
    {
        return createLookupswitch(SwitchInstr.create(defaultOffs, switches));
    }

    /**
       Check whether the value is of <code>cmpValues</code> variant.
    */
    public boolean isCmpValues()
    {
        return variant == 0;
    }

    /**
       Access a <code>cmpValues</code> variant data.
       @throw OceanException if the value isn't of <code>cmpValues</code> variant.
    */
    public CmpValuesInstruction asCmpValues()
    {
        OceanException.ensure(isCmpValues());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (CmpValuesInstruction) o;
    }

    /**
       Check whether the value is of <code>ifValue</code> variant.
    */
    public boolean isIfValue()
    {
        return variant == 1;
    }

    /**
       Access a <code>ifValue</code> variant data.
       @throw OceanException if the value isn't of <code>ifValue</code> variant.
    */
    public IfValueInstruction asIfValue()
    {
        OceanException.ensure(isIfValue());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (IfValueInstruction) o;
    }

    /**
       Check whether the value is of <code>ifCmpValues</code> variant.
    */
    public boolean isIfCmpValues()
    {
        return variant == 2;
    }

    /**
       Access a <code>ifCmpValues</code> variant data.
       @throw OceanException if the value isn't of <code>ifCmpValues</code> variant.
    */
    public IfCmpValuesInstruction asIfCmpValues()
    {
        OceanException.ensure(isIfCmpValues());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        return (IfCmpValuesInstruction) o;
    }

    /**
       Check whether the value is of <code>tableswitch</code> variant.
    */
    public boolean isTableswitch()
    {
        return variant == 3;
    }

    /**
       Access a <code>tableswitch</code> variant data.
       @throw OceanException if the value isn't of <code>tableswitch</code> variant.
    */
    public SwitchInstr asTableswitch()
    {
        OceanException.ensure(isTableswitch());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        // The cast would succeed on a lookupswitch payload too, so the tag check above is what
        // keeps the two variants apart.
        return (SwitchInstr) o;
    }

    /**
       Check whether the value is of <code>lookupswitch</code> variant.
    */
    public boolean isLookupswitch()
    {
        return variant == 4;
    }

    /**
       Access a <code>lookupswitch</code> variant data.
       @throw OceanException if the value isn't of <code>lookupswitch</code> variant.
    */
    public SwitchInstr asLookupswitch()
    {
        OceanException.ensure(isLookupswitch());
        Object o = valueOrNull;
        OceanException.ensure(o != null);
        // The cast would succeed on a tableswitch payload too, so the tag check above is what
        // keeps the two variants apart.
        return (SwitchInstr) o;
    }

    /**
       Checks that the value is of one of the known variants; throws otherwise.
    */
    public void match()
    {
        // This throws for any tag outside 0 to 4.
        if (isCmpValues()) {}
        else if (isIfValue()) {}
        else if (isIfCmpValues()) {}
        else if (isTableswitch()) {}
        else if (isLookupswitch()) {}
        else { throw Err.errM(this); }
    }

    /**
       Like match(), but also accesses the data of the variant.
    */
    public void matchUnpack()
    {
        // Each payload is also read here, so a null payload throws where match would pass.
        if (isCmpValues()) { asCmpValues(); }
        else if (isIfValue()) { asIfValue(); }
        else if (isIfCmpValues()) { asIfCmpValues(); }
        else if (isTableswitch()) { asTableswitch(); }
        else if (isLookupswitch()) { asLookupswitch(); }
        else { throw Err.errM(this); }
    }

    /**
       Textual descriptor for debug output.
    */
    public String toString()
    {
        if (isCmpValues()) { return new StringBuffer().append("cmpValues(").append(asCmpValues()).append(")").toString(); }
        if (isIfValue()) { return new StringBuffer().append("ifValue(").append(asIfValue()).append(")").toString(); }
        if (isIfCmpValues()) { return new StringBuffer().append("ifCmpValues(").append(asIfCmpValues()).append(")").toString(); }
        if (isTableswitch()) { return new StringBuffer().append("tableswitch(").append(asTableswitch()).append(")").toString(); }
        if (isLookupswitch()) { return new StringBuffer().append("lookupswitch(").append(asLookupswitch()).append(")").toString(); }
        // This line is reached only for a tag outside 0 to 4.
        throw OceanException.err();
    }

    /**
       Equality.
    */
    public boolean eq(CompareInstruction obj)
    {
        // Both sides must carry the same tag before their payloads are compared. A tableswitch and
        // a lookupswitch with equal SwitchInstr payloads are therefore unequal.
        if (isCmpValues() && obj.isCmpValues()) { return eqCmpValues(asCmpValues(), obj.asCmpValues()); }
        if (isIfValue() && obj.isIfValue()) { return eqIfValue(asIfValue(), obj.asIfValue()); }
        if (isIfCmpValues() && obj.isIfCmpValues()) { return eqIfCmpValues(asIfCmpValues(), obj.asIfCmpValues()); }
        if (isTableswitch() && obj.isTableswitch()) { return eqTableswitch(asTableswitch(), obj.asTableswitch()); }
        if (isLookupswitch() && obj.isLookupswitch()) { return eqLookupswitch(asLookupswitch(), obj.asLookupswitch()); }
        return false;
    }

    private static boolean eqCmpValues(CmpValuesInstruction o1, CmpValuesInstruction o2)
    {
        return o1.equals(o2);
    }

    private static boolean eqIfValue(IfValueInstruction o1, IfValueInstruction o2)
    {
        return o1.equals(o2);
    }

    private static boolean eqIfCmpValues(IfCmpValuesInstruction o1, IfCmpValuesInstruction o2)
    {
        return o1.equals(o2);
    }

    private static boolean eqTableswitch(SwitchInstr o1, SwitchInstr o2)
    {
        return o1.equals(o2);
    }

    private static boolean eqLookupswitch(SwitchInstr o1, SwitchInstr o2)
    {
        return o1.equals(o2);
    }

    public boolean equals(Object obj)
    {
        // instanceof rejects null and other types before eq runs, so eq never sees a null argument
        // from here.
        return obj instanceof CompareInstruction
            && eq((CompareInstruction)obj);
    }

    // sub-schema

    /**
       Sub-type check and cast.
       @throw ClassCastException if the object doesn't belong to this type.
    */
    public static CompareInstruction fromImm(ImmObj imm)
    {
        return (CompareInstruction) imm;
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
       Not supported: the type has no immtxt mapping.
    */
    public void toImmTxt(ImmTxtWriter stream)
    {
        // This type has no immtxt form, so both writing and reading always throw.
        throw OceanException.err("no mapping to immtxt");
    }

    /**
       Not supported: the type has no immtxt mapping.
    */
    public static CompareInstruction fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }
}
