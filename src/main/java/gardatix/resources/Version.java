/*
 * Holds the program's version label as one string constant.
 */
package gardatix.resources;

public class Version {
   public static final String VERSION = "v5 200503310949";
}
