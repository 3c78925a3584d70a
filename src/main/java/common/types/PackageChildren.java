/*
 * Holds an immutable map from package name to Package, backed by an ObjectRecord. put and remove
 * return new instances and never change the receiver. Each entry's key is the element's getName,
 * so a lookup by name finds the Package stored under it. Equality compares sizes and then looks up
 * each of this map's elements by name in the other map. There is no text form: fromImmTxt always
 * throws.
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

public class PackageChildren extends ImmObj implements ImmConv
{
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "PackageChildren";
    
    /**
     * A shared empty instance that create returns. Callers build maps from it with chains of put.
     */
    public static final PackageChildren EMPTY = new PackageChildren();

    private final ObjectRecord map;

    private PackageChildren( final ObjectRecord map )
    {
        this.map = map;
    }

    private PackageChildren()
    {
        this( ObjectRecord.ZERO );
    }

    public static final PackageChildren create()
    {
        return EMPTY;
    }
    
    /**
     * The size check comes first, so the loop only has to confirm that each of our elements is
     * present and equal in the other map. For example, {a, b} against {a, c}: both sizes are 2,
     * the lookup of b fails, and the result is false.
     */
    public boolean eq( final PackageChildren objOrNull )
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
            // The lookup key comes from our element's name, and a null from tryGet is treated as a
            // missing key.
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
        return obj instanceof PackageChildren && eq( (PackageChildren)obj );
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
     * Copies the stored values into a new array of size map.size(), in the record's iteration
     * order.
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
     * Stores the element under its current name. Changing the Package's name later with setName
     * does not move its key.
     */
    public PackageChildren put( final Package elem )
    {
        return new PackageChildren( map.put( getKey( elem ), elem ) );    
    }

    private String getKey( final Package elem )
    {
        return elem.getName();
    }
    
    public PackageChildren remove( final java.lang.String key )
    {
        return new PackageChildren( map.removeKey( key ) );
    }

    /**
     * Prints the elements' own toString forms in getAll order, for example [{a, files=...,
     * children=[]}].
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
    
    public static PackageChildren fromImm( final ImmObj imm )
    {
        return (PackageChildren)imm;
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
     * Always throws, because this type is not mapped to the text form.
     */
    public static PackageChildren fromImmTxt( final ImmTxtReader stream )
    {
        throw OceanException.err( "no mapping to immtxt" );
    }

}
