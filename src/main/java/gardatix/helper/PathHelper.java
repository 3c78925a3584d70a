package gardatix.helper;

import common.types.PathArr;

public class PathHelper {
	
	public static PathArr getPathFromDotDesc(String desc){
		return getPath(desc,'.','.');
	}
	
	/**
	 * Accepts both backslash and slash as separators.
	 */
	public static PathArr getPathFromSlashDesc(String desc){
		return getPath(desc,'\\','/');
	}
	
	private static PathArr getPath(String desc, char segment1, char segment2){
	    int end=0;
	    int begin=0;
	    PathArr path=PathArr.EMPTY;
	    String packName;
	    while (end<desc.length()){
	        // Empty segments are kept: "a..b" gives [a,"",b], and a leading separator gives a
	        // leading "".
	        if ((desc.charAt(end) == segment1) || (desc.charAt(end) == segment2)){
	            packName=desc.substring(begin,end);
	            path=path.add(packName);
	            end++;
	            begin=end;
	        }
	        else
	            end++;
	    }
	    // A trailing separator adds no empty segment: "a.b." gives [a,b], and "" gives an empty
	    // path.
	    if (begin<end){
	        packName=desc.substring(begin,end);
	        path=path.add(packName);
	    }
	    return path;
	}
	
	/**
	 * check if pack1 is prefix of pack2.
	 * result is: -1 if pack1 not prefix of pack2
     *            0 if pack1 equals pack2
     *            1 if pack1 is a proper prefix of pack2
	 */
	public static int calcPrefixPacks(PathArr pack1, PathArr pack2){
	    if (pack1.size()>pack2.size())
	        return -1;
	    int i;
	    for (i=0;i<pack1.size(); i++){
	        if (!pack1.get(i).equals(pack2.get(i))){
	            return -1;
	        }
	    }
	    // Here i equals pack1.size(). For example, [a] against [a,b] gives 1, and [a] against [a]
	    // gives 0.
	    return (i==pack2.size())?0:1;
	}

}
