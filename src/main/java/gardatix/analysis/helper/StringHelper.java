package gardatix.analysis.helper;

/**
 * Функция, превращающая int в String из двух символов (младшие и старшие 16 бит).
 */
public class StringHelper {
    private final static char[] chars = new char[2];
    
    /**
     * For example, 65537 gives chars 0x0001 and 0x0001. Distinct ints give distinct strings.
     */
    public static String mkString(int i) {
        chars[0] = (char)i;
        chars[1] = (char)(i >>> 16);
        return String.valueOf(chars);
    }

}
