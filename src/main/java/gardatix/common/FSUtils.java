/*
 * Converts between slash-separated path strings, java.io.File and the gardatix path types, and
 * renders those types back as strings. Those types hold directory segments in a PathArr plus a
 * file name split into name and extension, optionally anchored on a BaseDir. String input is first
 * normalised to forward slashes, then split at its last '/' into directory segments and a file
 * name. createFileRelPath then splits that name at its last '.'. File conversion nests one File
 * per directory segment under the base.
 */
package gardatix.common;

import common.types.PathArr;

import java.io.File;

import gardatix.types.BaseDir;
import gardatix.types.DirPath;
import gardatix.types.FilePath;
import gardatix.types.FileRelPath;

import ocean.common.Err;

public class FSUtils
{
    //создает объект gardatix::types::FileRelPath из строки filestr
    //исходная строка filestr должна содержать относительный путь к файлу 
    // с пезрединтулией 'a\b/c.txt'
    public static FileRelPath convertStringToFileRelPath( String filestr )
    {
        // Both separators end up as '/', so 'a\b/c.txt' yields dirs [a, b], name "c" and ext
        // "txt".
        filestr = filestr.replace('\\', '/');

        PathArr dir = PathArr.EMPTY;
        String filename;

        int p = filestr.lastIndexOf('/');
        if( p == -1 )//file in root dir
        {
            filename = filestr;  
        }
        else
        {
            filename = filestr.substring( p + 1 );
            String [] filepath = filestr.substring(0, p).split( "/" );
            for( int i = 0; i < filepath.length; i++ )
            {
                String path = filepath[i];
                Err.errN(path);
                dir = dir.add(path);
            }
        }

        FileRelPath res = createFileRelPath( dir, filename );
        return res;
    }

    //namewithext - имя файла с расшинением
    public static FileRelPath createFileRelPath( PathArr dir, String namewithext )
    {
        // Only the last dot separates the extension: "arch.tar.gz" gives name "arch.tar" and ext
        // "gz". "a." gives ext "", which counts as no extension, and ".cfg" gives name "".
        int r = namewithext.lastIndexOf('.');

        String name;
        String ext;

        if( r == -1 )//no extension
        {
            name = namewithext;
            ext = "";
        }
        else
        {
            name = namewithext.substring( 0, r );
            ext = namewithext.substring( r+1 );    
        }

        return FileRelPath.create( dir, name, ext );
    }

    public static File convertFilePathToFile( FilePath path )
    {
        FileRelPath relpath = path.getFile(); 
        
        //convert DirPath to File
        File f = convertDirPathToFile( DirPath.create( relpath.getDir(), path.getBase() ) );
        
        //convert file's name to File
        String name = relpath.getName();
        
        // An empty extension writes no dot, matching how createFileRelPath stores a name without
        // one.
        if( !relpath.getExt().equals("") )
        {
            name = name + "." + relpath.getExt();
        }

        f = new File( f, name );
        
        return f;
    }
    
    public static File convertDirPathToFile( DirPath path )
    {
        File f = new File( path.getBase().getPath() );

        PathArr relpath = path.getDir();        
        for( int i = 0; i < relpath.size(); i++ )
        {
            // Each segment adds one directory level under the base, in PathArr order.
            f = new File( f, relpath.get(i) );
        }
        
        return f;
    }

    public static FilePath convertFileToFilePath( File file )
    {
        String f = file.getAbsolutePath();
        Err.errN(f);

        f = f.replace('\\', '/');
    
        int p = f.lastIndexOf('/');

        // The resulting relative path has no directories; the whole parent directory goes into the
        // BaseDir. For a root path "/", both base and name come out as "".
        String base = f.substring(0, p);        
        String namewithext = f.substring( p + 1 );

        FileRelPath relpath = createFileRelPath( PathArr.EMPTY, namewithext );
 
        return FilePath.create( relpath, BaseDir.create( base ) );        
    }

    //из PathArr c путем src.main.mini получаем строку "src.main.mini"
    public static String convertDirRelPathToPackString(PathArr relpath)
    {
        StringBuffer res = new StringBuffer();
        int L = relpath.size();
        for( int i = 0; i < L; i++ )
        {
            res = res.append( relpath.get(i) );
            // A dot goes only between segments, so [src, main, mini] gives "src.main.mini" and an
            // empty PathArr gives "".
            if(i < L - 1 )
               res = res.append('.');
        }

        return res.toString();
    }

    public static String convertFileRelPathToString(FileRelPath relpath)
    {
        StringBuffer res = new StringBuffer();

        PathArr dir = relpath.getDir(); 
        for( int i = 0; i < dir.size(); i++ )
        {
            // Each directory segment gets a trailing slash before the name, so dirs [a, b] with
            // "c" and "txt" give "a/b/c.txt".
            res = res.append( dir.get(i) + "/" );
        }
        res.append( relpath.getName() );
        if( !relpath.getExt().equals("") )
        {
            res.append( "." + relpath.getExt() );
        }

        return res.toString();
    }

   //"a/b/c/"
   public static String convertDirRelPathToString(PathArr dir)
   {
        StringBuffer res = new StringBuffer();
        for( int i = 0; i < dir.size(); i++ )
        {
            // Unlike the package form, every segment is followed by a slash, so an empty PathArr
            // gives "".
            res = res.append( dir.get(i) );
            res.append("/" );
        }

       return res.toString();
   }
}
