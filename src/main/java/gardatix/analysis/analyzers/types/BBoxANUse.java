/*
 * Wraps a single name, ndesc, as one use declaration; BBoxANUseMap stores these keyed by that
 * name. Equality, toString and the immtext round trip all rest on ndesc alone, and setNdesc
 * returns a new instance.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class BBoxANUse extends ImmObj implements ImmConv {
    
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR
    = SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "BBoxANUse";
    
    private final String ndesc;
    
    private BBoxANUse(String ndesc) {
        this.ndesc = ndesc;
    }
    
    public static BBoxANUse create(String ndesc) {
        return new BBoxANUse( ndesc );
    }
    
    public String getNdesc() {
        return ndesc;
    }
    
    public BBoxANUse setNdesc(String ndesc) {
        return new BBoxANUse( ndesc );
    }
    
    public boolean equals(Object obj) {
        return obj instanceof BBoxANUse
        && eq( (BBoxANUse)obj );
    }
    
    /**
     * Equal when the ndesc strings are equal. This side's ndesc must be non-null, since equals is
     * called on it.
     */
    public boolean eq(BBoxANUse objOrNull) {
        if ( objOrNull == null ) return false;
        if ( this == objOrNull ) return true;
        return
        eqNdesc( this, objOrNull );
    }
    
    private static boolean eqNdesc(BBoxANUse o1, BBoxANUse o2) {
        String f1 = o1.getNdesc();
        String f2 = o2.getNdesc();
        return f1.equals( f2 );
    }
    
    /**
     * A use with ndesc x prints as "{x}".
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append( "{" );
        out.append( getNdesc() );
        out.append( "}" );
        return out.toString();
    }
    
    public static BBoxANUse fromImm(ImmObj imm) {
        return (BBoxANUse)imm;
    }
    
    public ImmObj toImm() {
        return this;
    }
    
    /**
     * Writes '{', ndesc, '=', its value and '}'. printComma is called once, with false, so no ','
     * comes before the only field.
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP( '{' );
        comma = printComma( comma, stream );
        stream.printUTF( "ndesc" );
        stream.printOP( '=' );
        stream.printUTF( ndesc.toString() );
        stream.printOP( '}' );
    }
    
    private static boolean printComma(boolean comma, ImmTxtWriter stream) {
        if ( comma ) {
            stream.printOP( ',' );
            stream.printWS();
        }
        return true;
    }
    
    /**
     * Loops over field=value pairs up to '}'. An empty body "{}" yields a use with null ndesc, a
     * repeated ndesc keeps the last value, and any other field name throws.
     */
    public static BBoxANUse fromImmTxt(ImmTxtReader stream) {
        String xNdesc = null;
        OceanException.ensure( stream.tryReadOP( '{' ) );
        while ( !stream.tryReadOP( '}' ) ) {
            String field = stream.readUTF();
            OceanException.ensure( stream.tryReadOP( '=' ) );
            if ( field.equals( "ndesc" ) ) {
                xNdesc = getNdescFromImmTxt( stream );
                stream.tryReadOP( ',' );
            } else {
                throw OceanException.err( "couldn't recognize field: " + field );
            }
        }
        return create( xNdesc );
    }
    
    private static String getNdescFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }
}
