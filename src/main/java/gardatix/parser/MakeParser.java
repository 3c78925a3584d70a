/*
 * Turns a token stream into a SytanoBody by recursive descent over one TokenScan cursor. A file is
 * either the single keyword autobuild, or, in fixed order, an optional use list, any number of
 * define entries, any number of build entries and a mandatory return section. Scanner and lexer
 * failures are caught only in parse, which logs them against the file and returns a body whose
 * autobuild flag is false. Tokens left after a complete body are logged but do not discard it.
 */
package gardatix.parser;

import common.log.LogStream;
import common.log.types.FileRef;
import common.log.types.GardaTixMsg;
import common.log.types.GardaTixParse;
import common.log.types.GardaTixParseMsg;
import common.log.types.LogMsg;
import common.types.PathArr;

import gardatix.types.ClassTrim;
import gardatix.types.ClassTrims;
import gardatix.types.Define;
import gardatix.types.Defines;
import gardatix.types.JDepsCut;
import gardatix.types.SrcDepNames;
import gardatix.types.Trim;
import gardatix.types.TrimElem;
import gardatix.types.Trims;

import m2.ocean.datatypes.ImmObj;

import sytano.types.Build;
import sytano.types.BuildNodeDep;
import sytano.types.BuildNodeDeps;
import sytano.types.BuildNodeName;
import sytano.types.Builds;
import sytano.types.DepNames;
import sytano.types.SytanoBody;
import sytano.types.MultiBuildNodeDep;
import sytano.types.RealBuild;

import ocean.common.Err;

import schema.lexer.TokenStream;
import schema.lexer.TokenizerException;

public class MakeParser {
	private static final int KW_DEFINE = Keywords.KW_DEFINE;
	private static final int KW_BUILD = Keywords.KW_BUILD;
	private static final int KW_RETURN = Keywords.KW_RETURN;
	private static final int KW_AUTOBUILD = Keywords.KW_AUTOBUILD;
	private static final int KW_USE = Keywords.KW_USE;
	private static final int KW_ALLOW = Keywords.KW_ALLOW;
	private static final int KW_DENY = Keywords.KW_DENY;
	private static final int KW_BBOX = Keywords.KW_BBOX;
	private static final String THIS_BUILD_NAME = "this";
	private final FileRef file;
	/**
	 * Shared cursor: each parse method starts with it on the first token it should read and leaves
	 * it on the first token it did not consume.
	 */
	private final TokenScan ts;
	private final LogStream log;
	/**
	 * Failure: has no autobuild flag.
	 */
	public static SytanoBody parse(
		TokenStream stream, FileRef file, LogStream log
	) {
		TokenScan ts = new TokenScan(stream);
		MakeParser parser = new MakeParser(ts, file, log);
		// TokenizerException needs no throws clause, so it is unchecked and can escape the stream
		// reads beneath TokenScan.
		try {
			return parser.parseMake();
		} catch (ScanerException e) {
			parser.addParserMsg(GardaTixParseMsg.createScaner(e.getMsg()));
		} catch (TokenizerException e) {
			String msg = e.getLocalizedMessage();
			// A lexer exception with no message still yields a log entry, with empty text.
			if (msg == null) msg = "";
			if (parser != null) {
				parser.addParserMsg(GardaTixParseMsg.createLexer(msg));
			}
		}
		// Reached only after a logged failure; a successful parse returns either an autobuild-true
		// body or a real build.
		return SytanoBody.createAutoBuild(false);
	}
	private MakeParser(TokenScan ts, FileRef file, LogStream log) {
		this.ts = ts;
		this.log = log;
		this.file = file;
	}
	/**
	 * Wraps the parse message in nested Gardatix log records tagged with this parser's file.
	 */
	private void addParserMsg(GardaTixParseMsg msg) {
		log.addMsg(LogMsg.createGardatix(
			GardaTixMsg.createParse(GardaTixParse.create(file, msg))
		));
	}
	private SytanoBody parseMake() throws ScanerException {
		// Loads the first significant token; a stream that returns no token throws unexpected end
		// here.
		ts.next();
		SytanoBody res;
		// The autobuild form takes no use, define, build or return sections.
		if (ts.tryScanKW(KW_AUTOBUILD)) {
			res = SytanoBody.createAutoBuild(true);
		} else {
			DepNames uses = parseUse();
			Defines defines = parseDefines();
			Builds builds = parseBuilds();
			Defines result = parseResult();
			// Defines become an extending cut and the return section a cutting cut; both are
			// turned into immutable objects before RealBuild.create.
			ImmObj definesCut = JDepsCut.createExtend(defines).toImm();
			ImmObj resultCut = JDepsCut.createCut(result).toImm();
			Err.errN(definesCut, resultCut);
			RealBuild rbuild = RealBuild.create(
				uses, definesCut, builds, resultCut
			);
			res = SytanoBody.createRealBuild(rbuild);
		}
		// Extra tokens after the body only add a message; the parsed result is still returned.
		if (!ts.peek().isEof()) addParserMsg(GardaTixParseMsg.createNonReturn());
		return res;
	}
	private DepNames parseUse() throws ScanerException {
		// An absent use keyword and "use" followed by no names both give EMPTY; the list stops at
		// the first token that is neither identifier nor string.
		if (!ts.tryScanKW(KW_USE)) return DepNames.EMPTY;
		DepNames res = DepNames.EMPTY;
		while (ts.peek().isIdentOrString()) {
			res = res.add(ts.scanIdentOrString());
		}
		return res;
	}
	private Defines parseDefines() throws ScanerException {
		Defines res = Defines.EMPTY;
		// Example: "define core = a b allow { x.* }" adds a define named core with source names a
		// and b.
		while (ts.tryScanKW(KW_DEFINE)) {
			String name = ts.scanIdentOrString();
			ts.scanOp("=");
			res = res.add(parseDefine(name));
		}
		return res;
	}
	private Define parseDefine(String name) throws ScanerException {
		SrcDepNames srcdeps = SrcDepNames.EMPTY;
		while (ts.peek().isIdentOrString()) {
			srcdeps = srcdeps.add(ts.scanIdentOrString());
		}
		// Null allow, deny and bbox mean the clause is absent, which differs from a keyword
		// followed by no braces, which gives an empty set.
		Define define = Define.create(name, srcdeps, null, null, null);
		// A brace straight after the names is accepted as an allow clause, but a
		// define-without-allow message is logged.
		if (ts.peek().isOperator("{")) {
			addParserMsg(GardaTixParseMsg.createDefineWithoutAllow(name));
			define = define.setAllow(parseTrims());
		} else {
			// Clauses are read only in the order allow, deny, bbox; one out of that order is left
			// unconsumed for the caller.
			if (ts.tryScanKW(KW_ALLOW)) define = define.setAllow(parseTrims());
			if (ts.tryScanKW(KW_DENY)) define = define.setDeny(parseTrims());
			if (ts.tryScanKW(KW_BBOX)) define = define.setBBox(parseClassTrims());
		}
		return define;
	}
	private ClassTrims parseClassTrims() throws ScanerException {
		ClassTrims ctrims = ClassTrims.EMPTY;
		// The set needs at least one entry once the brace is opened, so "{}" fails in
		// parseClassTrim on the closing brace.
		if (!ts.tryScanOp("{")) return ctrims;
		while (true) {
			ClassTrim ctrim = parseClassTrim();
			ctrims = ctrims.add(ctrim);
			if (ts.tryScanOp("}")) {
				return ctrims;
			} else {
				ts.scanOp(",");
			}
		}
	}
	/**
	 * Example: "a.b.C" gives package [a, b] and class part C; the last name read is never added to
	 * the package.
	 */
	private ClassTrim parseClassTrim() throws ScanerException {
		PathArr pack = PathArr.EMPTY;
		String part = ts.scanIdentOrString();
		while (ts.tryScanOp(".")) {
			pack = pack.add(part);
			part = ts.scanIdentOrString();
		}
		return ClassTrim.create(pack, part);
	}
	private Trims parseTrims() throws ScanerException {
		Trims trims = Trims.EMPTY;
		if (!ts.tryScanOp("{")) return trims;
		while (true) {
			Trim trim = parseTrim();
			trims = trims.add(trim);
			if (ts.tryScanOp("}")) {
				return trims;
			} else {
				ts.scanOp(",");
			}
		}
	}
	/**
	 * Example: "a.b.*" gives package [a, b] with All, "a.**" gives [a] with AllDeep, "a.B" gives
	 * [a] with class B; a star ends the trim, so "a.*.b" leaves ".b" and parseTrims then fails
	 * expecting "}" or ",".
	 */
	private Trim parseTrim() throws ScanerException {
		PathArr pack = PathArr.EMPTY;
		TrimElem elem;
		while (true) {
			if (ts.tryScanOp("**")) {
				elem = TrimElem.createAllDeep();
				break;
			}
			if (ts.tryScanOp("*")) {
				elem = TrimElem.createAll();
				break;
			}
			String part = ts.scanIdentOrString();
			if (ts.tryScanOp(".")) {
				pack = pack.add(part);
			} else {
				elem = TrimElem.createClass(part);
				break;
			}
		}
		return Trim.create(pack, elem);
	}
	private Builds parseBuilds() throws ScanerException {
		Builds res = Builds.EMPTY;
		// Only peeks, because parseBuild consumes the build keyword itself.
		while (ts.peek().isKeyword(KW_BUILD)) {
			Build build = parseBuild();
			res = res.add(build);
		}
		return res;
	}
	private Build parseBuild() throws ScanerException {
		ts.scanKW(KW_BUILD);
		String name = ts.scanIdentOrString();
		ts.scanOp(":");
		BuildNodeDeps deps = parseBuildDeps();
		// The name "this" gets the special node name; the raw name is passed as the third argument
		// in both branches.
		if (name.equals(THIS_BUILD_NAME)) {
			return Build.create(
				BuildNodeName.createThis(),
				deps,
				name
			);
		} else {
			return Build.create(
				BuildNodeName.createName(name),
				deps,
				name
			);
		}
	}
	private BuildNodeDeps parseBuildDeps() throws ScanerException {
		BuildNodeDeps deps = BuildNodeDeps.EMPTY;
		// Dependencies must be identifiers; a string token ends the list.
		while (ts.peek().isIdentifier()) {
			BuildNodeDep dep = parseBuildDep();
			deps = deps.add(dep);
		}
		return deps;
	}
	private BuildNodeDep parseBuildDep() throws ScanerException {
		String name = ts.scanIdent();
		// Example: "lib{a, b}" gives a multiple dependency lib over names a and b; a plain "lib"
		// gives a single one.
		if (ts.tryScanOp("{")) {
			DepNames deps = parseBuildDepsName();
			ts.scanOp("}");
			MultiBuildNodeDep node = MultiBuildNodeDep.create(name, deps);
			return BuildNodeDep.createMultiple(node);
		} else {
			return BuildNodeDep.createSingle(name);
		}
	}
	/**
	 * At least one name is required, so "lib{}" or a trailing comma fails in scanIdentOrString.
	 */
	private DepNames parseBuildDepsName() throws ScanerException {
		DepNames deps = DepNames.EMPTY;
		while (true) {
			String dep = ts.scanIdentOrString();
			deps = deps.add(dep);
			if (!ts.tryScanOp(",")) break;
		}
		return deps;
	}
	private Defines parseResult() throws ScanerException {
		// The return keyword is mandatory; a bare "return" at end of input gives an empty result,
		// otherwise one define named export is read with no "=" before its names.
		ts.scanKW(KW_RETURN);
		if (ts.peek().isEof()) return Defines.EMPTY;
		return Defines.EMPTY.add(parseDefine("export"));
	}
}
