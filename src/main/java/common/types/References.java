/*
 * Holds an immutable map from name to Package, backed by an ObjectRecord. It has the same layout
 * as PackageChildren: put and remove return new instances, and keys come from each element's
 * getName. Equality compares sizes and then looks up each element by name in the other map. There
 * is no text form: fromImmTxt always throws.
 */
package common.types;

import java.util.Iterator;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectRecord;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class References extends ImmObj implements ImmConv
{
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "References";
    
    /**
     * A shared empty instance that create returns. Callers build maps from it with chains of put.
     */
    public static final References EMPTY = new References();

    private final ObjectRecord map;

    private References( final ObjectRecord map )
    {
        this.map = map;
    }

    private References()
    {
        this( ObjectRecord.ZERO );
    }

    public static final References create()
    {
        return EMPTY;
    }
    
    /**
     * Because the sizes must match and each name is a single key, finding every one of our
     * elements, equal, in the other map means both maps hold the same entries.
     */
    public boolean eq( final References objOrNull )
    {
        if ( objOrNull == null )
            return false;
        
        if ( this == objOrNull )
            return true;
        
        if ( map.size() != objOrNull.map.size() )
            return false;
        
        Package elems[] = this.getAll();
        for ( int i = 0; i < elems.length; ++i )
        {
            Package ours = elems[ i ];
            // Looks up our element's name in the other map, and treats a null from tryGet as a
            // missing entry.
            Package theirs = objOrNull.tryGet( getKey( ours ) );

            if ( theirs == null )
                return false;
            
            if ( !eqElem( ours, theirs ) )
                return false;
        }
        
        return true;
    }
    
    private static boolean eqElem( final Package o1, final Package o2 )
    {
        return o1.equals( o2 );
    }

    public boolean equals( final Object obj )
    {
        return obj instanceof References && eq( (References)obj );
    }
    
    public boolean hasKey( final String key )
    {
        return map.hasField( key );
    }
    
    private static Package castElem( final Object obj )
    {
        Package elem = (Package)obj;
        return elem;
    }

    public Package tryGet( final java.lang.String key )
    {
        return (Package)map.tryGet( key );
    }
    
    /**
     * Fills a new array of size map.size() in the record's iteration order.
     */
    public Package[] getAll()
    {
        Package res[] = new Package[ map.size() ];
        
        Iterator it = map.iterator();
        int ix = 0;
        while ( it.hasNext() )
        {
            Object value = ((ObjectRecord.Entry)it.next()).value;
            res[ ix++ ] = castElem( value );
        }
        
        return res;
    }

    public int size()
    {
        return map.size();
    }

    /**
     * The key is the Package's name at the time of the put. Changing the name later with setName
     * does not re-key the stored element.
     */
    public References put( final Package elem )
    {
        return new References( map.put( getKey( elem ), elem ) );    
    }

    private String getKey( final Package elem )
    {
        return elem.getName();
    }
    
    /**
     * Returns a new References without the entry for key, and leaves the receiver unchanged.
     */
    public References remove( final java.lang.String key )
    {
        return new References( map.removeKey( key ) );
    }

    /**
     * Prints each Package's own toString form, separated by ", " and wrapped in square brackets.
     */
    public String toString()
    {
        Package data[] = getAll();
        StringBuffer sb = new StringBuffer();
        sb.append( "[" );
        for ( int i = 0; i < data.length; ++i )
        {
            sb.append( data[ i ] );
            if ( i < size() - 1 )
                sb.append( ", " );
        }
        sb.append( "]" );
        return sb.toString();
    }
    
    public static References fromImm( final ImmObj imm )
    {
        return (References)imm;
    }

    public ImmObj toImm()
    {
        return this;
    }

    public void toImmTxt( final ImmTxtWriter stream )
    {
        OceanException.err( "no mapping to immtxt" );
    }
    
    /**
     * Always throws, because References has no text form.
     */
    public static References fromImmTxt( final ImmTxtReader stream )
    {
        throw OceanException.err( "no mapping to immtxt" );
    }

}
