/*
 * Keeps the BBoxANUse entries of one rule in an ObjectRecord, keyed by each use's ndesc. put and
 * remove build a new BBoxANUseMap around the record that ObjectRecord returns, starting from EMPTY
 * over ObjectRecord.ZERO. getAll turns the record's entries back into a BBoxANUse array, and eq
 * and toString read through it. The immtext methods give this type no text form.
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

public class BBoxANUseMap extends ImmObj implements ImmConv {
    
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR
    = SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "BBoxANUseMap";
    
    public static final BBoxANUseMap EMPTY = new BBoxANUseMap();
    
    private final ObjectRecord map;
    
    private BBoxANUseMap(ObjectRecord map) {
        this.map = map;
    }
    
    private BBoxANUseMap() {this( ObjectRecord.ZERO );}
    
    public static final BBoxANUseMap create() {
        return EMPTY;
    }
    
    /**
     * Sizes must match, then each use here must be present under its ndesc in the other map and
     * equal to it. Comparing {a, b} with {a, c}, the lookup of b returns null and the result is
     * false.
     */
    public boolean eq(BBoxANUseMap objOrNull) {
        if ( objOrNull == null ) return false;
        if ( this == objOrNull ) return true;
        if ( map.size() != objOrNull.map.size() ) return false;
        BBoxANUse[] elems = getAll();
        for ( int i = 0; i < elems.length; i++ ) {
            BBoxANUse e1 = elems[i];
            BBoxANUse e2 = objOrNull.tryGet( getKey( e1 ) );
            if ( e2 == null ) return false;
            if ( !eqElem( e1, e2 ) ) return false;
        }
        return true;
    }
    
    private static boolean eqElem(BBoxANUse o1, BBoxANUse o2) {
        return o1.equals( o2 );
    }
    
    public boolean equals(Object obj) {
        return obj instanceof BBoxANUseMap
        && eq( (BBoxANUseMap)obj );
    }
    
    public boolean hasKey(String key) {
        return map.hasField( key );
    }
    
    private static BBoxANUse castElem(Object obj) {
        BBoxANUse elem = (BBoxANUse)obj;
        return elem;
    }
    
    public BBoxANUse tryGet(String key) {
        Object value = map.tryGet( key );
        return (BBoxANUse)value;
    }
    
    /**
     * Fills the array in the record iterator's order, so the order of getAll, and of toString,
     * follows ObjectRecord.
     */
    public BBoxANUse[] getAll() {
        BBoxANUse[] res = new BBoxANUse[ map.size() ];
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
     * Keyed by elem.getNdesc(), so two uses with the same name map to the same key.
     */
    public BBoxANUseMap put(BBoxANUse elem) {
        return new BBoxANUseMap( map.put( getKey( elem ), elem ) );
    }
    
    private String getKey(BBoxANUse elem) {
        return elem.getNdesc();
    }
    
    public BBoxANUseMap remove(String key) {
        return new BBoxANUseMap( map.removeKey( key ) );
    }
    
    /**
     * Two uses x and y print as "[{x}, {y}]"; no separator follows the last element.
     */
    public String toString() {
        BBoxANUse[] data = getAll();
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
    
    public static BBoxANUseMap fromImm(ImmObj imm) {
        return (BBoxANUseMap)imm;
    }
    
    public ImmObj toImm() {
        return this;
    }
    
    public void toImmTxt(ImmTxtWriter stream) {
        OceanException.err( "no mapping to immtxt" );
    }
    
    public static BBoxANUseMap fromImmTxt(ImmTxtReader stream) {
        throw OceanException.err( "no mapping to immtxt" );
    }
}
