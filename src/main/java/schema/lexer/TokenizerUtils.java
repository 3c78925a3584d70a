/*
 * Entry points that wrap a character source in Unicode-escape decoding and line-terminator
 * handling, then tokenize it with line and position tracking; for files, the whole stream is
 * drained into an array before the reader is closed.
 */
package schema.lexer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class TokenizerUtils {

    public static Token[] toArray(TokenStream ts) {

        ArrayList list = new ArrayList();

        TokenPos t;

        // Collects until the stream returns null, so the array ends with the EOF token, or with an
        // error token if scanning failed; each token is also printed to standard error.
        while ((t = ts.next()) != null) {
            System.err.println("" + t.token);

            list.add(t.token);
        }

        return (Token[]) list.toArray(new Token[list.size()]);
    }

    public static TokenStream lexChars(Chars chars, KeywordMap kwMap) {

        // UnicodeEscapes reads the raw characters, so escapes are decoded before LineTerminators
        // and the tokenizer see them.
        return Tokenizer.getTokenLinePosStream(new LineTerminators(
                new UnicodeEscapes(chars)), kwMap);
    }

    public static TokenStream lexString(String s, KeywordMap kwMap) {
        return lexChars(new StringChars(s), kwMap);
    }

    public static Token[] lexFile(File file, KeywordMap kwMap) {

        // Opened outside the try, so a missing file throws before there is a reader to close.
        InputStreamReader reader = openFile(file);

        try {

            return toArray(lexChars(new ReaderChars(reader), kwMap));

        } finally {

            closeFile(reader);
        }
    }

    public static void closeFile(InputStreamReader reader) throws TokenizerException {

        try {
            reader.close();
        } catch (IOException e) {
            throw new TokenizerException(e);
        }
    }

    public static InputStreamReader openFile(String filename) {
        return openFile(new File(filename));
    }

    /**
     * TokenizerException is unchecked, since openFile(String) compiles without declaring it; the
     * reader decodes bytes with the platform default charset.
     */
    public static InputStreamReader openFile(File file) throws TokenizerException {
        try {
            return new InputStreamReader(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw new TokenizerException(e);
        }
    }
}
