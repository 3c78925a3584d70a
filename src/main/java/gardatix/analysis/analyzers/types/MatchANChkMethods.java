/*
 * Keeps an immutable map of MatchANChkMethod records keyed by each record's object id and backed
 * by an ObjectRecord. put and remove wrap the record returned by the ObjectRecord in a new
 * instance. Equality checks size first and then looks up every element of this map by its key in
 * the other.
 */
package gardatix.analysis.analyzers.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class MatchANChkMethods
    extends ImmObj
    implements ImmConv
{
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "MatchANChkMethods";

    /**
     * Shared empty value built on ObjectRecord.ZERO; create returns it rather than a new instance.
     */
    public static final MatchANChkMethods EMPTY = new MatchANChkMethods();

    private final ObjectRecord map;

    private MatchANChkMethods(ObjectRecord map)
    {
        this.map = map;
    }
    private MatchANChkMethods()
    {
        this(ObjectRecord.ZERO);
    }

    public static final MatchANChkMethods create()
    {
        return EMPTY;
    }

    /**
     * Equal sizes, plus every key of this map being present with an equal record in the other,
     * together show the maps match; e.g. {a,b} against {a,c} has equal sizes but fails on the
     * lookup of b.
     */
    public boolean eq(MatchANChkMethods objOrNull)
    {
        if (objOrNull == null) { return false; }
        if (this == objOrNull) { return true; }
        if (this.map.size() != objOrNull.map.size()) { return false; }
        MatchANChkMethod[] elems = this.getAll();
        for (int i = 0; i < elems.length; ++i)
        {
             MatchANChkMethod e1 = elems[i];
             MatchANChkMethod e2 = objOrNull.tryGet(getKey(e1));
             if (e2 == null) { return false;}
             if (! eqElem(e1, e2)) { return false; }
        }
        return true;
    }

    private static boolean eqElem(MatchANChkMethod o1, MatchANChkMethod o2)
    {
        boolean r = o1.equals(o2);
        return r;
    }

    public boolean equals(Object obj)
    {
        return obj instanceof MatchANChkMethods && eq((MatchANChkMethods) obj);
    }

    public boolean hasKey(String key)
    {
        return this.map.hasField(key);
    }

    private static MatchANChkMethod castElem(Object obj)
    {
        MatchANChkMethod elem = (MatchANChkMethod) obj;
        return elem;
    }

    /**
     * A null result from the ObjectRecord passes through the cast unchanged, and eq treats it as a
     * missing key.
     */
    public MatchANChkMethod tryGet(String key)
    {
        return castElem(this.map.tryGet(key));
    }

    /**
     * The array length is fixed from size() before iterating, and entries are placed in the
     * ObjectRecord's iteration order.
     */
    public MatchANChkMethod[] getAll()
    {
        MatchANChkMethod[] res = new MatchANChkMethod[this.map.size()];
        int ix = 0;
        Iterator it = this.map.iterator();
        while (it.hasNext())
        {
            Object value = ((ObjectRecord.Entry) it.next()).value;
            res[ix++] = castElem(value);
        }
        return res;
    }
    public int size()
    {
        return this.map.size();
    }

    public MatchANChkMethods put(MatchANChkMethod elem)
    {
        return new MatchANChkMethods(this.map.put(getKey(elem), elem));
    }

    /**
     * put, remove and eq all use the object id as the key, so records are found by id alone.
     */
    private String getKey(MatchANChkMethod elem)
    {
        return elem.getObjId();
    }

    public MatchANChkMethods remove(String key)
    {
        return new MatchANChkMethods(this.map.removeKey(key));
    }

    public String toString()
    {
        MatchANChkMethod[] data = getAll();
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < data.length; ++i)
        {
            sb.append(data[i]);
            // The separator goes after every element except the last, e.g. three records print as
            // [x, y, z].
            if (i < size() - 1)
            {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static MatchANChkMethods fromImm(ImmObj imm)
    {
        return (MatchANChkMethods) imm;
    }

    public ImmObj toImm()
    {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream)
    {
        OceanException.err("no mapping to immtxt");
    }

    public static MatchANChkMethods fromImmTxt(ImmTxtReader stream)
    {
        throw OceanException.err("no mapping to immtxt");
    }

}
