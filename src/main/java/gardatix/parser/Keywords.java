/*
 * Pairs each keyword of the build-file language with an integer code and gathers the pairs in one
 * KeywordMap. MakeParser matches keywords only by these codes, and TokenScan.scanKW looks a code
 * up here to name a missing keyword.
 */
package gardatix.parser;

import schema.lexer.KeywordMap;

public class Keywords {
	public static final int KW_DEFINE = 1;
	public static final int KW_BUILD = 2;
	public static final int KW_RETURN = 3;
	public static final int KW_AUTOBUILD = 4;
	public static final int KW_USE = 5;
	public static final int KW_ALLOW = 8;
	public static final int KW_DENY = 9;
	public static final int KW_BBOX = 10;
	public static final String STR_DEFINE = "define";
	public static final String STR_BUILD = "build";
	public static final String STR_RETURN = "return";
	public static final String STR_AUTOBUILD = "autobuild";
	public static final String STR_USE = "use";
	public static final String STR_ALLOW = "allow";
	public static final String STR_DENY = "deny";
	public static final String STR_BBOX = "bbox";
	/**
	 * Each code must stay paired with its own string, since scanKW turns a code back into its text
	 * for the "expected" error message.
	 */
	public static final KeywordMap KEYWORDS = new KeywordMap(new KeywordMap.Entry[]{
		keyword(STR_DEFINE, KW_DEFINE),
		keyword(STR_BUILD, KW_BUILD),
		keyword(STR_RETURN, KW_RETURN),
		keyword(STR_AUTOBUILD, KW_AUTOBUILD),
		keyword(STR_USE, KW_USE),
		keyword(STR_ALLOW, KW_ALLOW),
		keyword(STR_DENY, KW_DENY),
		keyword(STR_BBOX, KW_BBOX),
	});
	private static KeywordMap.Entry keyword(String ident, int code) {
		return new KeywordMap.Entry(ident, code);
	}
}
