/*
 * Holds an immutable ordered list of strings backed by an ObjectArray. Every modifier wraps the
 * new array it gets from ObjectArray in a new PathArr, so the receiver is never changed. Equality
 * is element by element in order. toImmTxt writes the list as [a, b], and fromImmTxt reads that
 * form back with the separating commas optional.
 */
package common.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;
import m2.ocean.datatypes.ObjectArray;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class PathArr extends ImmObj implements ImmConv
{
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "PathArr";
    
    /**
     * A shared empty list, used as the starting value for chains of add.
     */
    public static final PathArr EMPTY = new PathArr();

    private final ObjectArray arr;

    private PathArr()
    {
        this( ObjectArray.ZERO );
    }

    private PathArr( final ObjectArray arr )
    {
        this.arr = arr;
    }

    /**
     * Sizes are compared before any element, so lists of different lengths return false without a
     * loop. Order matters: [a, b] against [b, a] fails at index 0.
     */
    public boolean eq( final PathArr objOrNull )
    {
        if ( objOrNull == null )
            return false;
        
        if ( this == objOrNull )
            return true;
        
        int s = objOrNull.size();

        if ( s != this.size() )
            return false;
        
        for ( int i = 0; i < s; ++i )
            if ( !eqElem( this.get( i ), objOrNull.get( i ) ) )
                return false;
            
        return true;
    }

    /**
     * Calls equals on the left element, so elements of the receiver are expected to be non-null.
     */
    private static boolean eqElem( final String o1, final String o2 )
    {
        return o1.equals( o2 );
    }
    
    public boolean equals( final Object obj )
    {
        return obj instanceof PathArr && this.eq( (PathArr)obj );
    }

    public int size()
    {
        return arr.size();
    }

    public PathArr add( final String elem )
    {
        return new PathArr( arr.add( elem ) );
    }
    
    public PathArr put( final int i, final String elem )
    {
        return new PathArr( arr.put( i, elem ) );
    }

    public PathArr insert( final int pos, final String elem )
    {
        return new PathArr( arr.insert( pos, elem ) );
    }

    public PathArr remove( final int index )
    {
        return new PathArr( arr.remove( index ) );
    }

    public PathArr move( final int oldpos, final int newpos )
    {
        return new PathArr( arr.move( oldpos, newpos ) );
    }

    /**
     * Appends the elements of obj one at a time, making a new PathArr at each step. Neither list
     * is changed. For example, [a] concat [b, c] goes through [a, b] to [a, b, c]. When obj is
     * empty, the receiver itself is returned.
     */
    public PathArr concat( final PathArr obj )
    {
        PathArr res = this;
        
        for ( int i = 0; i < obj.size(); ++i )
            res = res.add( obj.get( i ) );
        
        return res;
    }

    /**
     * Casts the stored object to String, so every stored element is expected to be a String.
     */
    public String get( final int ix )
    {
        final String elem = (String)arr.get( ix );
        return elem;
    }

    public int find( final String elem )
    {
        return arr.find( elem );
    }

    /**
     * Fills a new array on each call, so changing the returned array does not affect this list.
     */
    public String[] getAll()
    {
        final int size = size();
        final String[] all = new String[ size ];
        for ( int i = 0; i < size; ++i )
            all[ i ] = get( i );
        return all;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( "[" );
        for ( int i = 0; i < size(); ++i )
        {    
            sb.append( get( i ) );
            
            if ( i < size() - 1 )
                sb.append( ", " );
        }
        sb.append( "]" );
        
        return sb.toString();
    }
    
    public static PathArr fromImm( final ImmObj imm )
    {    
        return (PathArr)imm;    
    }

    public ImmObj toImm()
    {    
        return this;
    }

    /**
     * Writes a separator only for indices below lastIndex. With three elements, commas follow
     * indices 0 and 1. For an empty list lastIndex is -1 and the loop does not run, which gives
     * [].
     */
    public void toImmTxt( final ImmTxtWriter stream )
    {
        stream.printOP( '[' );
        
        final int length = arr.size();
        final int lastIndex = length - 1;
        
        for ( int i = 0; i < length; ++i )
        {
            stream.printUTF( arr.get( i ).toString() );
            
            if ( i < lastIndex )
            {    
                stream.printOP( ',' ); stream.printWS();
            }
        }
        
        stream.printOP( ']' );
    }
    
    /**
     * Requires '[' at the start and then reads strings until ']'. For example, [a, b] and [a b]
     * both give a list of two elements.
     */
    public static PathArr fromImmTxt( final ImmTxtReader stream )
    {
        ObjectArray arr = ObjectArray.ZERO;

        OceanException.ensure( stream.tryReadOP( '[' ) );
        
        while ( !stream.tryReadOP( ']' ) )
        {
            arr = arr.add( readElemFromImmTxt( stream ) );
            
            // Ignores the result of tryReadOP, so the comma between elements is optional.
            stream.tryReadOP( ',' );
        }
        
        return new PathArr( arr );
    }

    private static String readElemFromImmTxt( final ImmTxtReader stream )
    {    
        return stream.readUTF();
    }

}
