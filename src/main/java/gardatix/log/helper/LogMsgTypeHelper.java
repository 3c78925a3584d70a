/*
 * Maps each log message to one of four severities by walking its nested variant tree. The top
 * level picks the source, and each private method tests the next level's flags in order, returning
 * on the first match. LogStreamImpl.addMsg acts on the result: info is only printed, warn and err
 * are counted and stored, and terminate is counted and stops all later messages. Any variant
 * without a branch makes the lookup throw, so a new message kind needs a branch here before it can
 * be logged.
 */
package gardatix.log.helper;

import common.log.types.AnalyzerCodeMsg;
import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerMsg;
import common.log.types.AnalyzerNullMsg;
import common.log.types.GartelioFileMsg;
import common.log.types.GartelioIoMsg;
import common.log.types.GartelioMethod;
import common.log.types.GartelioMethodMsg;
import common.log.types.GartelioMsg;
import common.log.types.GartelioPoolMsg;
import common.log.types.GartelioType;
import common.log.types.GartelioTypeMsg;
import common.log.types.GardaTixCheck;
import common.log.types.GardaTixCheckMsg;
import common.log.types.GardaTixLoad;
import common.log.types.GardaTixLoadMsg;
import common.log.types.GardaTixMsg;
import common.log.types.GardaTixParam;
import common.log.types.GardaTixParse;
import common.log.types.GardaTixParseMsg;
import common.log.types.LogMsg;
import common.log.types.SytanoDepBuild;
import common.log.types.SytanoDepBuildMsg;
import common.log.types.SytanoDepCut;
import common.log.types.SytanoDepCutMsg;
import common.log.types.SytanoDepMsg;
import common.log.types.SytanoDepUse;
import common.log.types.SytanoDepUseMsg;
import common.log.types.SytanoMsg;

import gardatix.types.LogMsgType;

import ocean.common.Err;

public class LogMsgTypeHelper {

	//------------------------------------------------------------------------
	// interface
	//------------------------------------------------------------------------

	public static LogMsgType getType(LogMsg msg) {
		// Each source wraps its detail differently; each branch unwraps one level and hands the
		// inner message to the matching mapper.
		if(msg.isGartelio()){
			return getGartelioMsgType(msg.asGartelio());
		}
		if(msg.isSytano()){
			return getSytanoMsgType(msg.asSytano());
		}
		if(msg.isGardatix()){
			return getGardaTixMsgType(msg.asGardatix());
		}
		if(msg.isAnalyzer()){
			return getAnalyzerMsgType(msg.asAnalyzer());
		}
		// The result of Err.errM is thrown, so a message from an unknown source stops addMsg
		// before anything is counted.
		throw Err.errM(msg);
	}

	//------------------------------------------------------------------------
	// implementation
	//------------------------------------------------------------------------

	private static LogMsgType getGartelioMsgType(GartelioMsg msg) {
		GartelioFileMsg fmsg = msg.getMsg();
		// For class-file reading, only a non-class-file input is a warning; every other listed
		// case terminates.
		if(fmsg.isIo()){
			return getGartelioIoMsgType(fmsg.asIo());
		}
		if(fmsg.isType()){
			return getGartelioTypeMsgType(fmsg.asType());
		}
		if(fmsg.isMethod()){
			return getGartelioMethodMsgType(fmsg.asMethod());
		}
		if(fmsg.isPool()){
			return getGartelioPoolMsgType(fmsg.asPool());
		}
		// Code messages terminate whatever their detail, so their inner variant is never
		// inspected.
		if(fmsg.isCode()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(fmsg);
	}

	private static LogMsgType getGartelioIoMsgType(GartelioIoMsg msg) {
		if(msg.isNotClassFile()){
			return LogMsgType.createWarn();
		}
		if(msg.isErrorSkip()){
			return LogMsgType.createTerminate();
		}
		if(msg.isErrorRead()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getGartelioTypeMsgType(GartelioType type) {
		// Every listed type problem terminates; a flag not listed throws instead of getting a
		// severity.
		GartelioTypeMsg msg = type.getMsg();
		if(msg.isNoPackage()){
			return LogMsgType.createTerminate();
		}
		if(msg.isEmptyPackage()){
			return LogMsgType.createTerminate();
		}
		if(msg.isEmptyName()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getGartelioMethodMsgType(GartelioMethod method) {
		// All method-level problems terminate; the branches differ only in which flag matched.
		GartelioMethodMsg msg = method.getMsg();
		if(msg.isNoOpenBracket()){
			return LogMsgType.createTerminate();
		}
		if(msg.isNoCloseBracket()){
			return LogMsgType.createTerminate();
		}
		if(msg.isNoExport()){
			return LogMsgType.createTerminate();
		}
		if(msg.isUnknownType()){
			return LogMsgType.createTerminate();
		}
		if(msg.isIncorrectVariableTable()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getGartelioPoolMsgType(GartelioPoolMsg msg) {
		// Every constant-pool problem terminates as well, including the not-all-catched case.
		if(msg.isErrorCode()){
			return LogMsgType.createTerminate();
		}
		if(msg.isErrorIndex()){
			return LogMsgType.createTerminate();
		}
		if(msg.isErrorType()){
			return LogMsgType.createTerminate();
		}
		if(msg.isNotAllCatched()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getSytanoMsgType(SytanoMsg msg) {
		SytanoDepMsg dmsg = msg.getMsg();
		// Progress messages are this source's only info level; cut and use problems all terminate,
		// while build problems vary.
		if(dmsg.isInfo()){
			return LogMsgType.createInfo();
		}
		if(dmsg.isCut()){
			return getSytanoCutMsgType(dmsg.asCut());
		}
		if(dmsg.isUse()){
			return getSytanoUseMsgType(dmsg.asUse());
		}
		if(dmsg.isBuild()){
			return getSytanoBuildMsgType(dmsg.asBuild());
		}
		throw Err.errM(dmsg);
	}

	private static LogMsgType getSytanoCutMsgType(SytanoDepCut cut) {
		SytanoDepCutMsg msg = cut.getMsg();
		if(msg.isNoFileInPath()){
			return LogMsgType.createTerminate();
		}
		if(msg.isNoPathInDep()){
			return LogMsgType.createTerminate();
		}
		if(msg.isUnknownDep()){
			return LogMsgType.createTerminate();
		}
		if(msg.isUnknownBBox()){
			return LogMsgType.createTerminate();
		}
		if(msg.isUnknownDeny()){
			return LogMsgType.createTerminate();
		}
		if(msg.isUnknownAllow()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getSytanoUseMsgType(SytanoDepUse use) {
		SytanoDepUseMsg msg = use.getMsg();
		if(msg.isUnknownDep()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getSytanoBuildMsgType(SytanoDepBuild build) {
		SytanoDepBuildMsg msg = build.getMsg();
		// Build problems span three levels. A missing file is an error, which ends processing only
		// in stop mode. A missing required entry is a warning. An unreadable file terminates.
		if(msg.isNoFile()){
			return LogMsgType.createErr();
		}
		if(msg.isNoRequired()){
			return LogMsgType.createWarn();
		}
		if(msg.isCannotReadFile()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getGardaTixMsgType(GardaTixMsg msg) {
		// A version message is info, so in plain mode it prints with the elapsed time and is
		// neither counted nor stored.
		if(msg.isVersion()){
			return LogMsgType.createInfo();
		}
		if(msg.isParam()){
			return getGardaTixParamMsgType(msg.asParam());
		}
		if(msg.isLoad()){
			return getGardaTixLoadMsgType(msg.asLoad());
		}
		if(msg.isParse()){
			return getGardaTixParseMsgType(msg.asParse());
		}
		if(msg.isCheck()){
			return getGardaTixCheckMsgType(msg.asCheck());
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getGardaTixParamMsgType(GardaTixParam param) {
		// Only help, jar loaded and configuration loaded are info; every other listed parameter
		// problem terminates.
		if(param.isHelp()){
			return LogMsgType.createInfo();
		}
		if(param.isIncorrectParams()){
			return LogMsgType.createTerminate();
		}
		if(param.isIncorrectPath()){
			return LogMsgType.createTerminate();
		}
		if(param.isIncorrectDir()){
			return LogMsgType.createTerminate();
		}
		if(param.isNoJarsInDir()){
			return LogMsgType.createTerminate();
		}
		if(param.isJreAlreadyLoaded()){
			return LogMsgType.createTerminate();
		}
		if(param.isJarLoaded()){
			return LogMsgType.createInfo();
		}
		if(param.isIncorrectJar()){
			return LogMsgType.createTerminate();
		}
		if(param.isConfigurationLoaded()){
			return LogMsgType.createInfo();
		}
		throw Err.errM(param);
	}

	private static LogMsgType getGardaTixLoadMsgType(GardaTixLoad load) {
		GardaTixLoadMsg msg = load.getMsg();
		// A missing file or directory terminates, while an assumed autobuild is only a warning.
		if(msg.isNoFile()){
			return LogMsgType.createTerminate();
		}
		if(msg.isNoDir()){
			return LogMsgType.createTerminate();
		}
		if(msg.isAutobuildAssumed()){
			return LogMsgType.createWarn();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getGardaTixParseMsgType(GardaTixParse parse) {
		GardaTixParseMsg msg = parse.getMsg();
		// Lexer and scanner failures terminate; non-return and define-without-allow are warnings.
		if(msg.isLexer()){
			return LogMsgType.createTerminate();
		}
		if(msg.isNonReturn()){
			return LogMsgType.createWarn();
		}
		if(msg.isDefineWithoutAllow()){
			return LogMsgType.createWarn();
		}
		if(msg.isScaner()){
			return LogMsgType.createTerminate();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getGardaTixCheckMsgType(GardaTixCheck check) {
		// Check messages arrive through CheckLogStream, wrapped as check, gardatix message and log
		// message. Unknown dependencies, self use, use of a following dependency and a deny bbox
		// without allow all terminate. A repeated build is an error, and the remaining four kinds
		// are warnings.
		GardaTixCheckMsg msg = check.getMsg();
		if(msg.isAutobuildDeprecated()){
			return LogMsgType.createWarn();
		}
		if(msg.isUseUnknownDep()){
			return LogMsgType.createTerminate();
		}
		if(msg.isNoUseOfDep()){
			return LogMsgType.createWarn();
		}
		if(msg.isExportUnknownDep()){
			return LogMsgType.createTerminate();
		}
		if(msg.isDefineDenyBboxWithoutAllow()){
			return LogMsgType.createTerminate();
		}
		if(msg.isDefineUseUnknownDep()){
			return LogMsgType.createTerminate();
		}
		if(msg.isEmptyDefine()){
			return LogMsgType.createWarn();
		}
		if(msg.isBuildRepeated()){
			// As an error, a repeated build still ends processing when stop mode is on.
			return LogMsgType.createErr();
		}
		if(msg.isBuildUseUnknownDep()){
			return LogMsgType.createTerminate();
		}
		if(msg.isBuildUseItsef()){
			return LogMsgType.createTerminate();
		}
		if(msg.isBuildUseFollowingDep()){
			return LogMsgType.createTerminate();
		}
		if(msg.isBuildUseSameDepTwice()){
			return LogMsgType.createWarn();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getAnalyzerMsgType(AnalyzerMsg msg) {
		// The element message sits two wrappers deep inside the analyzer message, hence the double
		// getMsg.
		AnalyzerElemMsg emsg = msg.getMsg().getMsg();
		// Of the non-nested kinds, no class, cmp and inheritance are warnings; imm, match,
		// non-public-private, public-non-final and bbox are errors.
		if(emsg.isNoClass()){
			return LogMsgType.createWarn();
		}
		if(emsg.isCmp()){
			return LogMsgType.createWarn();
		}
		if(emsg.isImm()){
			return LogMsgType.createErr();
		}
		if(emsg.isInheritance()){
			return LogMsgType.createWarn();
		}
		if(emsg.isMatch()){
			return LogMsgType.createErr();
		}
		if(emsg.isNonPublicPrivate()){
			return LogMsgType.createErr();
		}
		if(emsg.isPublicNonFinal()){
			return LogMsgType.createErr();
		}
		if(emsg.isNull()){
			// Null and code kinds carry their own sub-variants and are resolved by the two methods
			// below.
			return getAnalyzerNullMsgType(emsg.asNull());
		}
		if(emsg.isCode()){
			return getAnalyzerCodeMsgType(emsg.asCode());
		}
		if(emsg.isBbox()){
			return LogMsgType.createErr();
		}
		throw Err.errM(emsg);
	}

	private static LogMsgType getAnalyzerNullMsgType(AnalyzerNullMsg msg) {
		// Null-analysis results are errors except an external non-nullable method argument, which
		// is a warning; none of them terminate.
		if(msg.isMethodWithoutArgNames()){
			return LogMsgType.createErr();
		}
		if(msg.isSetNullToField()){
			return LogMsgType.createErr();
		}
		if(msg.isSetNullToMethod()){
			return LogMsgType.createErr();
		}
		if(msg.isMethodReturnNull()){
			return LogMsgType.createErr();
		}
		if(msg.isMethodNoReturnNull()){
			return LogMsgType.createErr();
		}
		if(msg.isCompareNotNullRefForNull()){
			return LogMsgType.createErr();
		}
		if(msg.isUseNullObj()){
			return LogMsgType.createErr();
		}
		if(msg.isIncorrectInitMethod()){
			return LogMsgType.createErr();
		}
		if(msg.isIncorrectClInitMethod()){
			return LogMsgType.createErr();
		}
		if(msg.isExtNonNullableMethodArg()){
			return LogMsgType.createWarn();
		}
		if(msg.isUnknownClass()){
			return LogMsgType.createErr();
		}
		if(msg.isUnknownMethod()){
			return LogMsgType.createErr();
		}
		throw Err.errM(msg);
	}

	private static LogMsgType getAnalyzerCodeMsgType(AnalyzerCodeMsg msg) {
		// Code analysis uses all three levels. A bad instruction, empty stack, wrong operand type
		// or bad locals index or slot terminates. A null value type is an error. Refactor, a
		// non-empty stack at return and a synthetic method without code are warnings.
		if(msg.isIncorrectInstruction()){
			return LogMsgType.createTerminate();
		}
		if(msg.isValueTypeNull()){
			return LogMsgType.createErr();
		}
		if(msg.isEmptyStack()){
			return LogMsgType.createTerminate();
		}
		if(msg.isOperandTypeIncorrect()){
			return LogMsgType.createTerminate();
		}
		if(msg.isLocalsIxIncorrect()){
			return LogMsgType.createTerminate();
		}
		if(msg.isLocalsEmptyAtIx()){
			return LogMsgType.createTerminate();
		}
		if(msg.isRefactor()){
			return LogMsgType.createWarn();
		}
		if(msg.isNoEmptyStackAtReturn()){
			return LogMsgType.createWarn();
		}
		if(msg.isNoEmptyStackAtReturn()){
			return LogMsgType.createTerminate();
		}
		if(msg.isSynthMethodWithoutCode()){
			return LogMsgType.createWarn();
		}
		throw Err.errM(msg);
	}

}
