/*
 * Turns a character source into tokens one at a time. ScanChars keeps a one-character lookahead
 * with line and column counters. doNextToken skips blanks and comments, then dispatches on the
 * lookahead to the string, number, identifier, operator and doc-comment scanners. Newlines are not
 * skipped; each one is returned as an end-of-line token. The constructor is private, so the class
 * is reached through the two static factories, whose anonymous streams each own a fresh Tokenizer
 * and pull one token from it on each next call. After the EOF token or any error token the eof
 * flag is set, and every later call yields null.
 */
package schema.lexer;

public class Tokenizer {

    /**
     * Characters that may start or continue an operator; scanOperator joins any run of them into
     * one token, so "<=" or "->" comes out as a single operator.
     */
    private static final String OPERATOR_LETTERS = "=>:<!~?+-=*/&|^%";
    /**
     * Each separator becomes a one-character operator token on its own and never joins a run, so
     * "((" yields two tokens.
     */
    private static final String SEPARATORS = "()[]{};,.";

    /**
     * End-of-input marker as returned by getc; it is compared as an int before any cast to char,
     * since (char) -1 would be an ordinary character.
     */
    private static final int EOF = -1;

    /**
     * The one character that advances the line counter and the one character that produces an
     * end-of-line token.
     */
    private static final char LINE_TERM = '\n';
    private static final char CR = '\r'; // line terminator
    private static final char FF = '\f';

    private static final char LF = '\n';
    private static final char HT = '\t';
    private static final char BS = '\b';

    private static final char BACKSLASH = '\\';
    private static final char APOS = '\'';
    private static final char QUOTE = '"';

    private static final char STAR = '*';
    private static final char SLASH = '/';

    /**
     * Single-character lookahead over the input; every scanner reads through peek and advances
     * through next.
     */
    private final ScanChars sc;

    private final KeywordMap kwMap;

    /**
     * Set once the EOF token or an error token has been returned; from then on doNextToken returns
     * null.
     */
    private boolean eof;

    private Tokenizer(Chars chars, KeywordMap kwMap) {

        this.sc = new ScanChars(chars);
        // A null map is replaced by a fresh KeywordMap, so scanIdent can consult it without a null
        // check.
        if (kwMap == null) kwMap = new KeywordMap();
        this.kwMap = kwMap;
    }

    private static class ScanChars {

        private final Chars chars;

        private int currentChar;

        public ScanChars(Chars chars) {
            this.chars = chars;
            // Loads the first character at construction, so peek is valid before any token is
            // requested; the line and pos initializers below still run before this body despite
            // their position.
            next();
        }

        private int line = 1;

        /**
         * Counts characters read since the last newline: reading a newline increments line and
         * resets this to 1, and every other character adds one, including the first one loaded at
         * construction.
         */
        private int pos = 1;

        /**
         * Advances and returns the new current character, so a test like sc.next() == SLASH both
         * consumes one character and examines the following one.
         */
        public int next() {

            currentChar = chars.getc();

            if (currentChar == LINE_TERM) {
                line++;
                pos = 1;
            } else {
                pos++;
            }

            return currentChar;
        }

        public int peek() {
            return currentChar;
        }

        public int getLine() {
            return line;
        }

        public int getPos() {
            return pos;
        }
    }

    public int getLine() {
        return sc.getLine();
    }

    public int getPos() {
        return sc.getPos();
    }

    public static TokenRawStream getTokenStream(final Chars chars,
            final KeywordMap kwMap) {

        // The Tokenizer is built, and its first character read, when this stream object is
        // created, not on the first next call.
        return new TokenRawStream() {

            private final Tokenizer tokenizer = new Tokenizer(chars, kwMap);

            public Token next() {
                return tokenizer.doNextToken();
            }
        };
    }

    public static TokenStream getTokenLinePosStream(final Chars chars,
            final KeywordMap kwMap) {

        return new TokenStream() {

            private final Tokenizer tokenizer = new Tokenizer(chars, kwMap);

            public TokenPos next() {
                // Line and pos are read before doNextToken skips blanks and comments, so they give
                // the scanner state where the previous token ended rather than where this token
                // begins.
                int line = tokenizer.getLine();
                int pos = tokenizer.getPos();
                Token token = tokenizer.doNextToken();
                // A null from doNextToken, which follows the EOF or error token, ends this stream
                // too.
                return token == null ? null : new TokenPos(token, line, pos);
            }
        };
    }

    private Token doNextToken() {

        if (eof)
            return null;

        // Loops only when a comment was skipped; every other branch returns a token.
        while (true) {

            eatWhitechars();

            switch (sc.peek()) {

            case EOF:
                eof = true;
                return TokenFactory.createEOF();

            // Newlines are not whitespace here, so each one, blank lines included, yields its own
            // end-of-line token.
            case LINE_TERM:
                sc.next();
                return TokenFactory.createEOLN();

            case APOS:
                sc.next();
                return scanAposLiteral();

            case QUOTE:
                sc.next();
                return scanQuotedLiteral();

            case SLASH:

                switch (sc.next()) {

                case SLASH:
                    // Skips the second slash; eatCPPComment stops before the newline, so the next
                    // pass still returns an end-of-line token for it.
                    sc.next();
                    eatCPPComment();
                    break;

                case STAR:
                    switch (sc.next()) {

                    case STAR:
                        if (sc.next() == SLASH) {
                            sc.next();
                            break;
                        }
                        return scanDocComment();

                    default:
                        // A block comment may span newlines, which are swallowed and produce no
                        // end-of-line tokens; reaching EOF inside it is not an error here.
                        eatCComment();
                        break;
                    }
                    break;

                default:
                    // A lone slash or a run like "/=": the slash is already consumed, and the
                    // current character is the one after it.
                    return scanOperator(SLASH);
                }
                break;

            default:

                // The cast never sees EOF, because the case above takes -1.
                char c = (char) sc.peek();

                if (isIdentifierStart(c))
                    // keywords are handled within scanIdent
                    return scanIdent();

                // Character.isDigit also accepts non-ASCII digits, which are copied into the
                // number text as they are.
                if (isDigit(c))
                    return scanNumber("");

                if (isSeparator(c)) {
                    sc.next();
                    return TokenFactory.createOperator(c);
                }

                if (isOperatorLetter(c)) {
                    sc.next();

                    // A minus directly followed by a digit starts a signed number: "-5" gives one
                    // integer token "-5", while "- 5" gives operator "-" and then integer "5".
                    if (c == '-' && isDigit((char) sc.peek()))
                        return scanNumber("-");

                    return scanOperator(c);
                }

                // Any other character ends the stream with an error token, since error also sets
                // eof.
                return error("invalid character '" + c
                        + "'");
            }
        }
    }

    private Token scanQuotedLiteral() {
        return scanString(QUOTE);
    }

    private Token scanAposLiteral() {
        return scanString(APOS);
    }

    /**
     * Called with the opening quote consumed; the other quote kind is kept as ordinary text, so
     * "it's" reads as it's.
     */
    private Token scanString(char quotChar) {

        StringBuffer sb = new StringBuffer();

        while (true) {

            if (sc.peek() == EOF)
                return error("unterminated string literal");

            // A raw newline ends the literal with an error, so strings cannot span lines, and a
            // newline inside one must be written as the backslash-n escape.
            if (sc.peek() == LINE_TERM)
                return error("unterminated string literal");

            if (sc.peek() == quotChar) {
                sc.next();
                break;
            }

            if (sc.peek() == BACKSLASH) {
                // scanEscapeSequence leaves the escaped letter current, so the shared next() below
                // steps past it just as for a plain character; the literal 'a\'b' yields the three
                // characters a'b.
                Character ch = scanEscapeSequence();
                if (ch == null)
                    return error("invalid escape sequence");
                sb.append(ch.charValue());
            } else {
                sb.append((char) sc.peek());
            }

            sc.next();

        }

        return TokenFactory.createString(sb.toString());
    }

    /**
     * Every error also ends the stream by setting eof, so callers never receive tokens after an
     * error token.
     */
    private Token error(String errstr) {
        eof = true;
        return TokenFactory.createError(errstr);
    }

    /**
     * Called with the backslash current; reads the next character and maps the eight supported
     * letters to their characters. Anything else, EOF and digits included, returns null, which
     * scanString reports as an invalid escape.
     */
    private Character scanEscapeSequence() {

        int c = sc.next();

        if (c == 'b')
            return new Character(BS);

        if (c == 't')
            return new Character(HT);

        if (c == 'n')
            return new Character(LF);

        if (c == 'f')
            return new Character(FF);

        if (c == 'r')
            return new Character(CR);

        if (c == '"' || c == '\'' || c == '\\')
            return new Character((char) c);

        if (c >= '0' && c <= '7') {
            // octal escapes are not supported
            return null;
        }

        return null;
    }

    /**
     * Called with first already consumed; copies every following operator letter greedily, so
     * "<<=" becomes a single token. A lone letter comes out through the char overload of
     * createOperator, a run through the String one.
     */
    private Token scanOperator(char first) {
        char c = (char) sc.peek();
        if (!isOperatorLetter(c)) {
            return TokenFactory.createOperator(first);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(first);
        for (;;) {
            sb.append(c);
            c = (char) sc.next();
            if (!isOperatorLetter(c))
                break;
        }
        return TokenFactory.createOperator(sb.toString());
    }

    private boolean isSeparator(char c) {
        if (SEPARATORS.indexOf(c) != -1)
            return true;
        return false;
    }

    private boolean isOperatorLetter(char c) {
        if (OPERATOR_LETTERS.indexOf(c) != -1)
            return true;
        return false;
    }

    private Token scanDocComment() {

        StringBuffer sb = new StringBuffer();

        boolean star = false;

        while (true) {

            // Unlike a plain block comment, an unterminated doc comment is an error and ends the
            // stream.
            if (sc.peek() == EOF) {
                return error("unterminated comment");
            }

            if (star) {
                if (sc.peek() == SLASH) {
                    sc.next();
                    break;
                }
                sb.append('*');
            }

            star = sc.peek() == STAR;

            if (!star)
                sb.append((char) sc.peek());

            sc.next();
        }

        return TokenFactory.createComment(3, sb
                .toString());
    }

    /**
     * Digits, then an optional dot and more digits; the dot makes it a floating-point token. "12"
     * gives integer "12", and "-1.5" gives floating "-1.5" with the prefix supplied by the caller.
     * The text is handed over unparsed, so no range check happens here.
     */
    private Token scanNumber(String prefix) {

        StringBuffer sb = new StringBuffer();

        sb.append(prefix);

        while (true) {

            if (sc.peek() == EOF) {
                break;
            }

            if (!isDigit((char) sc.peek()))
                break;

            sb.append((char) sc.peek());

            sc.next();
        }

        // Only one dot is taken: "1.2.3" gives floating "1.2", then separator "." and integer "3".
        if (sc.peek() == '.') {

            sb.append((char) sc.peek());

            sc.next();

            while (true) {

                if (sc.peek() == EOF) {
                    break;
                }

                if (!isDigit((char) sc.peek()))
                    break;

                sb.append((char) sc.peek());

                sc.next();
            }

            String num = sb.toString();
            return TokenFactory.createFloatingPoint(num);
        }

        String integer = sb.toString();
        return TokenFactory.createInteger(integer);
    }

    /**
     * Reads the longest run of identifier characters, then asks the keyword map; a match becomes a
     * keyword token carrying the map's code, anything else an identifier.
     */
    private Token scanIdent() {

        StringBuffer sb = new StringBuffer();

        while (true) {
            if (!isIdentifierPart(sc.peek()))
                break;
            sb.append((char) sc.peek());
            sc.next();
        }

        String ident = sb.toString();

        if (this.kwMap.hasKey(ident)) {
            return TokenFactory.createKeyword(ident, this.kwMap.getCode(ident));
        }

        return TokenFactory.createIdentifier(ident);
    }

    private void eatCComment() {

        boolean star = false;

        while (true) {

            if (sc.peek() == EOF)
                break;

            if (star && sc.peek() == SLASH) {
                sc.next();
                return;
            }

            star = sc.peek() == STAR;

            sc.next();
        }
    }

    private void eatCPPComment() {

        while (true) {

            if (sc.peek() == EOF)
                break;

            if (sc.peek() == LINE_TERM)
                break;

            sc.next();
        }
    }

    private void eatWhitechars() {

        while (true) {

            if (!isWhitespace(sc.peek()))
                break;

            sc.next();
        }
    }

    private static boolean isIdentifierStart(char c) {
        return Character.isJavaIdentifierStart(c);
    }

    /**
     * Takes the int so that EOF is rejected before the cast, since scanIdent passes the raw peek
     * value.
     */
    private static boolean isIdentifierPart(int c) {

        if (c == -1)
            return false;

        if (Character.isJavaIdentifierPart((char) c))
            return true;

        return false;
    }

    private static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    /**
     * Picks the blanks to skip but leaves out the newline, which doNextToken must see to emit
     * end-of-line tokens; carriage return, tab and form feed count as whitespace here.
     */
    public static boolean isWhitespace(int c) {
        if (c == EOF)
            return false;
        if (c == LINE_TERM)
            return false;
        if (Character.isWhitespace((char) c))
            return true;
        return false;
    }
}
