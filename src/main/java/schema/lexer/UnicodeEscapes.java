/*
 * Chars filter that decodes backslash-u escapes of four hex digits into single characters and
 * passes everything else through. A one-slot buffer hands back the character read after a
 * backslash that turned out not to start an escape.
 */
package schema.lexer;

public class UnicodeEscapes implements Chars {

    private static final int SLASH = '\134';
    private static final int UCHAR = 'u';

    private final Chars chars;

    private int charBuf;

    private boolean charBufEmpty = true;

    public UnicodeEscapes(Chars chars) {

        this.chars = chars;
    }

    public int getc() {

        boolean wasSlash = false;

        int c;

        // The buffered character is returned without escape processing, so after a doubled
        // backslash the second one never starts an escape and u0041 stays literal text.
        if (!charBufEmpty)
            return charBufGet();

        for (;;) {

            c = chars.getc();

            if (wasSlash) {

                wasSlash = false;

                if (c != UCHAR) {
                    charBufPut(c);
                    return SLASH;
                }

                // Extra u letters are allowed, so a backslash followed by uuu0041 decodes like one
                // with a single u.
                while (c == UCHAR)
                    c = chars.getc();

                int h1 = hex(c);
                int h2 = hex(chars.getc());
                int h3 = hex(chars.getc());
                int h4 = hex(chars.getc());

                // Digits 0, 0, 4, 1 give 0x41, which is 'A'; the decoded character is returned as
                // is and never starts a new escape.
                return (h1 << 12) + (h2 << 8) + (h3 << 4) + h4;
            }

            if (c != SLASH)
                return c;

            wasSlash = true;
        }
    }

    private int charBufGet() {
        charBufEmpty = true;
        return charBuf;
    }

    private void charBufPut(int c) {
        charBufEmpty = false;
        charBuf = c;
    }

    private int hex(int i) {

        if (i >= '0' && i <= '9')
            return i - '0';

        if (i >= 'A' && i <= 'F')
            return i - 'A' + 10;

        if (i >= 'a' && i <= 'f')
            return i - 'a' + 10;

        // Any non-hex character, EOF included, aborts with an unchecked TokenizerException.
        throw new TokenizerException("Lexer error: invalid Unicode Escapes");
    }
}
