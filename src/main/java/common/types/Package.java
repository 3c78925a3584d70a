/*
 * Holds an immutable package value made of a name, its class files and its child packages. The
 * setters work copy-on-write: each builds a new instance and leaves the receiver unchanged. eq
 * compares name, files and children in that order and stops at the first mismatch. toImmTxt writes
 * the fields as {name=..., files=..., children=...}, and fromImmTxt reads fields back in any order
 * and rejects unknown field names.
 */
package common.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

public class Package extends ImmObj implements ImmConv
{
	/**
	 * Reuses SchemaClass's descriptor instead of declaring its own, as the other types in this
	 * package also do.
	 */
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
    public static final String TYPE_NAME = "Package";
    
    private final String name;
    private final ClassFiles files;
    private final PackageChildren children;
    
    /**
     * The constructor is private, so instances come only from create, the setters and fromImmTxt.
     */
    private Package( final String name, final ClassFiles files, final PackageChildren children )
    {    
        this.name = name;
        this.files = files;
        this.children = children;
    }
    
    public static Package create( final String name, final ClassFiles files, final PackageChildren children )
    {    
        return new Package( name, files, children );
    }

    public String getName()
    {
        return name;
    }
    
    public ClassFiles getFiles()
    {
        return files;
    }
    
    public PackageChildren getChildren()
    {
        return children;
    }
    
    /**
     * Builds a new Package that differs only in name. A Package already stored in a
     * PackageChildren or References map stays under its old name key, so renaming an entry needs a
     * remove and then a put on that map.
     */
    public Package setName( final String name )
    {    
        return new Package( name, files, children );    
    }
    
    public Package setFiles( final ClassFiles files )
    {
        return new Package( name, files, children );
    }
    
    public Package setChildren( final PackageChildren children )
    {    
        return new Package( name, files, children );
    }

    public boolean equals( final Object obj )
    {    
        return obj instanceof Package && this.eq( (Package)obj );    
    }

    /**
     * Null gives false and identity gives true. Otherwise all three fields must match, and the &&
     * chain skips the later comparisons once one fails.
     */
    public boolean eq( final Package objOrNull )
    {
        if ( objOrNull == null )
            return false;
        
        if ( this == objOrNull )
            return true;
        
        return eqName( this, objOrNull ) && 
               eqFiles( this, objOrNull ) &&
               eqChildren( this, objOrNull );
    }

    /**
     * Calls equals on the left package's name, so the receiver's fields are expected to be
     * non-null when eq is called; eqFiles and eqChildren follow the same pattern.
     */
    private static boolean eqName( Package left, Package right )
    {
        String leftName = left.getName();
        String rightName = right.getName();
        return leftName.equals( rightName );
    }

    private static boolean eqFiles( Package left, Package right )
    {
        ClassFiles leftFiles = left.getFiles();
        ClassFiles rightFiles = right.getFiles();
        return leftFiles.equals( rightFiles );
    }

    private static boolean eqChildren( Package left, Package right )
    {
        PackageChildren leftChildren = left.getChildren();
        PackageChildren rightChildren = right.getChildren();
        return leftChildren.equals( rightChildren );
    }

    /**
     * The name is printed without a label, unlike the other two fields. For example, a package
     * "core" with no children prints as {core, files=<files>, children=[]}.
     */
    public String toString()
    {
        StringBuffer out = new StringBuffer();

        out.append( "{" );

        out.append( getName() );
        out.append( ", " );
        
        out.append( "files=" );
        out.append( getFiles() );
        out.append( ", " );

        out.append( "children=" );
        out.append( getChildren() );

        out.append( "}" );

        return out.toString();
    }

    public static Package fromImm( final ImmObj imm )
    {    
        return (Package)imm;    
    }

    public ImmObj toImm()
    {
        return this;
    }
    
    public void toImmTxt( final ImmTxtWriter stream )
    {
        // Starts false so that the first printComma call writes no separator. Every later call
        // writes ", " because printComma always returns true.
        boolean comma = false;
        
        {    
        	stream.printOP ( '{' );
    
        	comma = printComma( comma, stream );
        	stream.printUTF( "name" );
        	stream.printOP ( '=' );
        	// A String's toString returns the string itself, so this needs a non-null name.
        	stream.printUTF( name.toString() );
        
        	comma = printComma( comma, stream );
        	stream.printUTF( "files" );
        	stream.printOP ( '=' );
        	files.toImmTxt( stream );
            
        	comma = printComma( comma, stream );
        	stream.printUTF( "children" );
        	stream.printOP ( '=' );
        	children.toImmTxt( stream );
        
        	stream.printOP ( '}' );
        }
    }

    /**
     * Writes ',' and whitespace only when a field has already been written. It returns true so the
     * caller's flag is set after the first field.
     */
    private static boolean printComma( boolean comma, final ImmTxtWriter stream )
    {
        if ( comma )
        {    
            stream.printOP( ',' );
            stream.printWS();
        }
        
        return true;
    }
    
    /**
     * Fields may come in any order. A field that is absent stays null, and a field given twice
     * keeps its last value.
     */
    public static Package fromImmTxt( final ImmTxtReader stream )
    {
        String xName = null;
        ClassFiles xFiles = null;
        PackageChildren xChildren = null;
        
        {
            // Fails if the text does not start with '{'.
            OceanException.ensure( stream.tryReadOP( '{' ) );
    
            while ( !stream.tryReadOP( '}' ) )
            {
                String field = stream.readUTF();
                
                // Each field name must be followed by '='.
                OceanException.ensure( stream.tryReadOP( '=' ) );
                
                if ( field.equals( "name" ) )
                {
                    xName = getNameFromImmTxt( stream );
                    // Ignores the result of tryReadOP, so the comma after a field is optional.
                    // This also accepts the last field followed directly by '}'.
                    stream.tryReadOP( ',' );
                }
                else if ( field.equals( "files" ) )
                {
                    xFiles = getFilesFromImmTxt( stream );
                    stream.tryReadOP( ',' );
                }
                else if ( field.equals( "children" ) )
                {
                    xChildren = getChildrenFromImmTxt( stream );
                    stream.tryReadOP( ',' );
                }
                else
                    throw OceanException.err( "couldn't recognize field: " + field );
            }
        }
        
        // Passes on whatever was read, including null for any field that was not present.
        return Package.create( xName, xFiles, xChildren );
    }

    private static String getNameFromImmTxt( final ImmTxtReader stream )
    {    
        return stream.readUTF();    
    }
    
    private static ClassFiles getFilesFromImmTxt( final ImmTxtReader stream )
    {
        return ClassFiles.fromImmTxt( stream );
    }

    private static PackageChildren getChildrenFromImmTxt( final ImmTxtReader stream )
    {
        return PackageChildren.fromImmTxt( stream );
    }

}
