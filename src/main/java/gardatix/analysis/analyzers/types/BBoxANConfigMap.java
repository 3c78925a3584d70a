/*
 * Holds BBoxANRuleMap rules in an ObjectRecord, keyed by each rule's ndesc. put and remove return
 * a new BBoxANConfigMap around the record that ObjectRecord returns, and EMPTY wraps
 * ObjectRecord.ZERO as the starting point. getAll walks the record's entries and casts each value
 * back to a rule, and eq and toString are built on getAll. The immtext methods give this type no
 * text form.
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

public class BBoxANConfigMap extends ImmObj implements ImmConv {
    
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR
    = SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "BBoxANConfigMap";
    
    /**
     * create returns this same instance, so every new map is built up from EMPTY by put.
     */
    public static final BBoxANConfigMap EMPTY = new BBoxANConfigMap();
    
    private final ObjectRecord map;
    
    private BBoxANConfigMap(ObjectRecord map) {
        this.map = map;
    }
    
    private BBoxANConfigMap() {this( ObjectRecord.ZERO );}
    
    public static final BBoxANConfigMap create() {
        return EMPTY;
    }
    
    /**
     * Equal when sizes match and every rule here is found under its ndesc in the other map and
     * equals it. For example, with two maps of size 2 where the other lacks key "a", the tryGet
     * step yields null and the result is false. The size check stops a larger other map from
     * passing this one-way loop.
     */
    public boolean eq(BBoxANConfigMap objOrNull) {
        if ( objOrNull == null ) return false;
        if ( this == objOrNull ) return true;
        if ( map.size() != objOrNull.map.size() ) return false;
        BBoxANRuleMap[] elems = getAll();
        for ( int i = 0; i < elems.length; i++ ) {
            BBoxANRuleMap e1 = elems[i];
            BBoxANRuleMap e2 = objOrNull.tryGet( getKey( e1 ) );
            if ( e2 == null ) return false;
            if ( !eqElem( e1, e2 ) ) return false;
        }
        return true;
    }
    
    private static boolean eqElem(BBoxANRuleMap o1, BBoxANRuleMap o2) {
        return o1.equals( o2 );
    }
    
    public boolean equals(Object obj) {
        return obj instanceof BBoxANConfigMap
        && eq( (BBoxANConfigMap)obj );
    }
    
    public boolean hasKey(String key) {
        return map.hasField( key );
    }
    
    private static BBoxANRuleMap castElem(Object obj) {
        BBoxANRuleMap elem = (BBoxANRuleMap)obj;
        return elem;
    }
    
    /**
     * eq treats a null result as a missing key; a stored value of another type would fail the
     * cast.
     */
    public BBoxANRuleMap tryGet(String key) {
        Object value = map.tryGet( key );
        return (BBoxANRuleMap)value;
    }
    
    public BBoxANRuleMap[] getAll() {
        BBoxANRuleMap[] res = new BBoxANRuleMap[ map.size() ];
        int ix = 0;
        Iterator it = map.iterator();
        while ( it.hasNext() ) {
            Object value = ( (ObjectRecord.Entry)it.next() ).value;
            res[ ix++ ] = castElem( value );
        }
        return res;
    }
    
    public int size() {
        return map.size();
    }
    
    /**
     * The key is elem.getNdesc(), so a rule whose ndesc is already present goes to that same key.
     */
    public BBoxANConfigMap put(BBoxANRuleMap elem) {
        return new BBoxANConfigMap( map.put( getKey( elem ), elem ) );
    }
    
    private String getKey(BBoxANRuleMap elem) {
        return elem.getNdesc();
    }
    
    public BBoxANConfigMap remove(String key) {
        return new BBoxANConfigMap( map.removeKey( key ) );
    }
    
    /**
     * Joins the rules' own strings with ", " inside brackets: rules r1 and r2 give "[" + r1 + ", "
     * + r2 + "]", and an empty map gives "[]".
     */
    public String toString() {
        BBoxANRuleMap[] data = getAll();
        StringBuffer sb = new StringBuffer();
        sb.append( "[" );
        for ( int i = 0; i < data.length; i++ ) {
            sb.append( data[i] );
            if ( i < size() - 1 ) {
                sb.append( ", " );
            }
        }
        sb.append( "]" );
        return sb.toString();
    }
    
    public static BBoxANConfigMap fromImm(ImmObj imm) {
        return (BBoxANConfigMap)imm;
    }
    
    public ImmObj toImm() {
        return this;
    }
    
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err( "no mapping to immtxt" );
    }
    
    public static BBoxANConfigMap fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err( "no mapping to immtxt" );
    }
}
