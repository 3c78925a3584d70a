/*
 * JEnv maps names to JEnvElem values in an ObjectRecord, keyed by each element's getName(). put
 * and remove return new JEnv instances around the record the call returns. Two environments are
 * equal when they have the same size and each element of this one is found by name in the other
 * and equals it. There is no text mapping.
 */
package gardatix.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class JEnv extends ImmObj implements ImmConv {
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "JEnv";
    /**
     * create returns this same shared instance every time.
     */
    public static final JEnv EMPTY = new JEnv();

    private final ObjectRecord map;
    
    private JEnv(ObjectRecord map) {
        this.map= map;
    }

    private JEnv() {
        this(ObjectRecord.ZERO);
    }

    public static final JEnv create() {
        return EMPTY;
    }

    /**
     * Returns false for null and true for the same instance. It then compares the sizes and looks
     * up each of this environment's elements in the other by name, returning false at the first
     * missing or unequal element.
     */
    public boolean eq(JEnv objOrNull) {
        if(objOrNull == null) return false;
        if(this == objOrNull) return true;
        if(this.map.size() != objOrNull.map.size()) return false;
		JEnvElem[] elems= getAll();
		for (int i= 0; i < elems.length; i++) {
			JEnvElem e1= elems[i];
			JEnvElem e2= objOrNull.tryGet(getKey(e1));
			if (e2 == null)
				return false;
			if (!eqElem(e1, e2)) return false;
		}
		return true;
    }

    private static boolean eqElem(JEnvElem o1, JEnvElem o2) {
        return o1.equals(o2);
    }

    public boolean equals(Object obj) {
        return ((obj instanceof JEnv) && eq((JEnv)obj));
    }

	public boolean hasKey(String key) {
		return map.hasField(key);
	}
	
	private static JEnvElem castElem(Object obj) {
		JEnvElem elem= (JEnvElem)obj;
		return elem;
	}

	public JEnvElem tryGet(String key) {
		return (JEnvElem)map.tryGet(key);
	}
	
	/**
	 * The array is sized to map.size() and filled in the record's iteration order, and each value
	 * is cast to JEnvElem.
	 */
	public JEnvElem[] getAll() {
		JEnvElem[] res= new JEnvElem[map.size()];
		int ix= 0;
		Iterator it= map.iterator();
		while(it.hasNext()) {
			Object value= ((ObjectRecord.Entry)it.next()).value;
			res[ix++]= castElem(value);
		}
		return res;
	}

	public int size() {
		return map.size();
	}
	
	/**
	 * The key is taken from the element's name, so later lookups through tryGet, hasKey or remove
	 * use that name.
	 */
	public JEnv put(JEnvElem elem) {
		return new JEnv(this.map.put(getKey(elem), elem));
	}
	
	private String getKey(JEnvElem elem) {
		return elem.getName();
	}
	
	public JEnv remove(String key) {
		return new JEnv(map.removeKey(key));
	}
	
    /**
     * Prints, for example, "[{a, dep=...}, {b, dep=...}]", with no separator after the last
     * element.
     */
    public String toString() {
    	JEnvElem[] data= this.getAll();
    	StringBuffer sb= new StringBuffer();
    	sb.append("[");
    	for (int i= 0; i < data.length; i++) {
    		sb.append(data[i]);
    		if (i < this.size()-1)
    			sb.append(", ");
    	}
    	sb.append("]");
    	return sb.toString();
    }

    public static JEnv fromImm(ImmObj imm) {
        return (JEnv)imm;
    }

    public ImmObj toImm() {
        return this;
    }

    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err("no mapping to immtxt");
    }

    /**
     * Throws unconditionally, because this type has no text form to read.
     */
    public static JEnv fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err("no mapping to immtxt");
    }
}
