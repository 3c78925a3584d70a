/*
 * Pairs a name, ndesc, with a BBoxANUseMap of uses, and is the element type that BBoxANConfigMap
 * stores under its ndesc. The setters return new instances and leave this one as it is. toImmTxt
 * writes the record as a brace-delimited list of name=value pairs, and fromImmTxt reads that shape
 * back, passing the box part to BBoxANUseMap's own text methods.
 */
package gardatix.analysis.analyzers.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class BBoxANRuleMap extends ImmObj implements ImmConv {
    
    public static final SchemaDescriptor SCHEMA_DESCRIPTOR
    = SchemaClass.SCHEMA_DESCRIPTOR;
    
    public static final String TYPE_NAME = "BBoxANRuleMap";
        
    private final String ndesc;
    private final BBoxANUseMap box;
        // a list of 'use' declaration
    
    private BBoxANRuleMap(String ndesc, BBoxANUseMap box) {
        this.ndesc = ndesc;
        this.box = box;
    }
    
    /**
     * Takes the fields as given; fromImmTxt passes null for any field the text leaves out.
     */
    public static BBoxANRuleMap create(String ndesc, BBoxANUseMap box) {
        return new BBoxANRuleMap( ndesc, box );
    }
    
    public String getNdesc() {
        return ndesc;
    }
    
    public BBoxANUseMap getBox() {
        return box;
    }
    
    public BBoxANRuleMap setNdesc(String ndesc) {
        return new BBoxANRuleMap( ndesc, box );
    }
    
    public BBoxANRuleMap setBox(BBoxANUseMap box) {
        return new BBoxANRuleMap( ndesc, box );
    }
    
    public boolean equals(Object obj) {
        return obj instanceof BBoxANRuleMap
        && eq( (BBoxANRuleMap)obj );
    }
    
    /**
     * Compares ndesc and then box. This side's ndesc and box must be non-null, because each helper
     * calls equals on this side's field.
     */
    public boolean eq(BBoxANRuleMap objOrNull) {
        if ( objOrNull == null ) return false;
        if ( this == objOrNull ) return true;
        return
        eqNdesc( this, objOrNull ) &&
        eqBox( this, objOrNull );
    }
    
    private static boolean eqNdesc(BBoxANRuleMap o1, BBoxANRuleMap o2) {
        String f1 = o1.getNdesc();
        String f2 = o2.getNdesc();
        return f1.equals( f2 );
    }
    
    private static boolean eqBox(BBoxANRuleMap o1, BBoxANRuleMap o2) {
        BBoxANUseMap f1 = o1.getBox();
        BBoxANUseMap f2 = o2.getBox();
        return f1.equals( f2 );
    }
    
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append( "{" );
        out.append( getNdesc() );
        out.append( ", " );
        out.append( "box=" );
        out.append( getBox() );
        out.append( "}" );
        return out.toString();
    }
    
    public static BBoxANRuleMap fromImm(ImmObj imm) {
        return (BBoxANRuleMap)imm;
    }
    
    public ImmObj toImm() {
        return this;
    }
    
    /**
     * The first printComma call writes nothing and returns true, so only the second field is
     * preceded by ',' and whitespace. The tokens come out as '{', ndesc, '=', its value, ',', box,
     * '=', the box, '}'.
     */
    public void toImmTxt(ImmTxtWriter stream) {
        boolean comma = false;
        stream.printOP( '{' );
        comma = printComma( comma, stream );
        stream.printUTF( "ndesc" );
        stream.printOP( '=' );
        stream.printUTF( ndesc.toString() );
        comma = printComma( comma, stream );
        stream.printUTF( "box" );
        stream.printOP( '=' );
        box.toImmTxt( stream );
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
     * Reads '{', then field=value pairs until '}', with each trailing ',' optional. Fields may
     * come in any order: a repeated field keeps its last value, a missing one stays null, and an
     * unknown name throws with that name in the message.
     */
    public static BBoxANRuleMap fromImmTxt(ImmTxtReader stream) {
        String xNdesc = null;
        BBoxANUseMap xBox = null;
        OceanException.ensure( stream.tryReadOP( '{' ) );
        while ( !stream.tryReadOP( '}' ) ) {
            String field = stream.readUTF();
            OceanException.ensure( stream.tryReadOP( '=' ) );
            if ( field.equals( "ndesc" ) ) {
                xNdesc = getNdescFromImmTxt( stream );
                stream.tryReadOP( ',' );
            } else if ( field.equals( "box" ) ) {
                xBox = getBoxFromImmTxt( stream );
                stream.tryReadOP( ',' );
            } else {
                throw OceanException.err( "couldn't recognize field: " + field );
            }
        }
        return create( xNdesc, xBox );
    }
    
    private static String getNdescFromImmTxt(ImmTxtReader stream) {
        return stream.readUTF();
    }
    
    private static BBoxANUseMap getBoxFromImmTxt(ImmTxtReader stream) {
        return BBoxANUseMap.fromImmTxt( stream );
    }
}
