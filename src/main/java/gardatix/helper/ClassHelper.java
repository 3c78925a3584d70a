/*
 * Builds Java source text and dotted package names from file and package paths.
 */
package gardatix.helper;

import common.types.PathArr;

import gardatix.types.ClassTrim;
import gardatix.types.FileRelPath;

public class ClassHelper {
	
	public static String createClassCode(FileRelPath file){
		StringBuffer buffer=new StringBuffer();
		String pack=getPackageString(file.getDir());
		// A file in the default package gets no package line; dir [a,b] and name Foo give "package
		// a.b;\npublic class Foo{\n private Foo(){}\n}".
		if (pack.length()>0){
			buffer.append("package ");
			buffer.append(pack);
			buffer.append(";\n");
		}
		buffer.append("public class ");
		buffer.append(file.getName());
		buffer.append("{\n private ");
		buffer.append(file.getName());
		buffer.append("(){}\n}");
		return buffer.toString();
	}
	
	public static String getPackageString(PathArr pa){
        StringBuffer buffer=new StringBuffer();
        int L=pa.size();
        int last=L-1;
        // Joins the segments with dots, with none after the last; an empty path gives "".
        for (int i=0;i<L;i++){
            buffer.append(pa.get(i));
            if (i<last)
                buffer.append('.');
        }
        return buffer.toString();
    }
	
	public static String toString(ClassTrim trim){
		return TrimHelper.getAbsoluteClassName(trim.getPack(), trim.getClassName());
	}

}
