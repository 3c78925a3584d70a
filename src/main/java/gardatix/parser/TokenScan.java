/*
 * Makes a TokenStream into a one-token lookahead cursor for MakeParser. next advances past skipped
 * token types to the next significant token, peek returns it without moving, and the try and scan
 * helpers combine the two to match keywords, operators and names. Every failure throws
 * ScanerException with the position after the last token read. One token can be pushed back; peek
 * returns it until the following next restores the saved token.
 */
package gardatix.parser;

import common.log.types.GardaTixScaner;
import common.log.types.GardaTixScanerMsg;
import common.log.types.GardaTixScanerPos;
import common.log.types.GardaTixTokenPos;

import schema.lexer.Token;
import schema.lexer.TokenPos;
import schema.lexer.TokenStream;

class TokenScan {
	private static final String NULL = "<null>";
	private final TokenStream tokens;
	/**
	 * Null until the first next, so peek before then reports unexpected end.
	 */
	private TokenPos currentOrNull;
	private boolean pushedBack;
	/**
	 * Holds the token that was current before pushBack, so next can return to it without reading
	 * the stream.
	 */
	private TokenPos followNextOrNull;
	public TokenScan(TokenStream ts) {
		tokens = ts;
	}
	/**
	 * Null gives a before-first-token position; otherwise the token's text, or "<null>", is paired
	 * with its line and column.
	 */
	private static GardaTixScanerPos getPos(TokenPos posOrNull) {
		if (posOrNull == null) {
			return GardaTixScanerPos.createBeforeFirstToken();
		} else {
			String text = NULL;
			Token token = posOrNull.token;
			if (token != null) {
				text = token.text;
				if (text == null) {
					text = NULL;
				}
			}
			GardaTixTokenPos posmsg = GardaTixTokenPos.create(
				text, posOrNull.line, posOrNull.pos
			);
			return GardaTixScanerPos.createAfterToken(posmsg);
		}
	}
	/**
	 * Always throws; the return type lets callers write "throw error(...)" so the compiler sees
	 * that path end.
	 */
	private ScanerException error(GardaTixScanerMsg msg) throws ScanerException {
		throw new ScanerException(GardaTixScaner.create(getPos(currentOrNull), msg));
	}
	public Token peek() throws ScanerException {
		TokenPos current = currentOrNull;
		if (current == null) {
			throw error(GardaTixScanerMsg.createUnexpectedEof());
		}
		Token token = current.token;
		if (token == null) {
			throw error(GardaTixScanerMsg.createLexer(NULL));
		}
		return token;
	}
	public Token next() throws ScanerException {
		if (pushedBack) {
			pushedBack = false;
			currentOrNull = followNextOrNull;
			return peek();
		} else {
			while (true) {
				TokenPos tokenPos = tokens.next();
				if (tokenPos == null) {
					// A null from the stream, unlike an end-of-file token, is reported as
					// unexpected end.
					throw error(GardaTixScanerMsg.createUnexpectedEof());
				}
				currentOrNull = tokenPos;
				Token token = tokenPos.token;
				if (token == null) {
					error(GardaTixScanerMsg.createLexer(NULL));
				} else {
					// type 1 is a lexer error; types 3, 2 and 14 are skipped
					if (token.type == 1) {
						String value = token.value;
						if (value == null) {
							value = NULL;
						}
						error(GardaTixScanerMsg.createLexer(value));
					} else if (
						token.type == 3 ||
						token.type == 2 ||
						token.type == 14
					) {
						// currentOrNull already points at the skipped token, so an error before
						// the next real token reports its position.
						continue;
					}
				}
				return peek();
			}
		}
	}
	public void pushBack(Token old) throws ScanerException {
		// Only one token may be pushed back before the next call to next.
		if (pushedBack) {
			error(GardaTixScanerMsg.createPushBackTwice());
		}
		pushedBack = true;
		followNextOrNull = currentOrNull;
		TokenPos current = currentOrNull;
		if (current == null) {
			throw error(GardaTixScanerMsg.createUnexpectedEof());
		}
		// The pushed-back token reuses the current token's line and column for error reports.
		currentOrNull = new TokenPos(old, current.line, current.pos);
	}
	public boolean tryScanKW(int kw_code) throws ScanerException {
		if (peek().isKeyword(kw_code)) {
			next();
			return true;
		}
		return false;
	}
	public void scanKW(int kw_code) throws ScanerException {
		// Turns the code back into its keyword text through Keywords.KEYWORDS for the error
		// message.
		if (!tryScanKW(kw_code)) {
			String kwIdent = Keywords.KEYWORDS.getIdent(kw_code);
			if (kwIdent == null) kwIdent = NULL;
			error(GardaTixScanerMsg.createExpected(kwIdent));
		}
	}
	public String scanIdentOrString() throws ScanerException {
		Token token = peek();
		if (!token.isIdentOrString()) {
			error(GardaTixScanerMsg.createIdentOrStringExpected());
		}
		next();
		// Reads the token captured before next, not the new current one.
		String value = token.value;
		if (value == null) {
			throw error(GardaTixScanerMsg.createLexer(NULL));
		}
		return value;
	}
	public String scanIdent() throws ScanerException {
		Token token = peek();
		if (!token.isIdentifier()) {
			error(GardaTixScanerMsg.createIdentExpected());
		}
		next();
		String value = token.value;
		if (value == null) {
			throw error(GardaTixScanerMsg.createLexer(NULL));
		}
		return value;
	}
	/**
	 * Consumes the token only on a match, leaving the cursor unchanged otherwise.
	 */
	public boolean tryScanOp(String opstr) throws ScanerException {
		if (peek().isOperator(opstr)) {
			next();
			return true;
		}
		return false;
	}
	public void scanOp(String opstr) throws ScanerException {
		if (!tryScanOp(opstr)) {
			error(GardaTixScanerMsg.createExpected(opstr));
		}
	}
}
