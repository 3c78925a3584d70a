/*
 * Collects string constants shared by the program: a class-file extension, a documentation file
 * location, a configuration file extension and two configuration names.
 */
package gardatix.resources;

public class Config {
   public static final String CLASS_FILE_EXT = "class";
   public static final String FAQ_FILE = "f:/sytano/doc/FAQ.doc";
   public static final String CONFIGURATION_EXT = "iti";

   public static final String BBOX_CONFIGURATION = "bbox";
   public static final String NULL_INTF_CONFIGURATION = "null-intf";
}
