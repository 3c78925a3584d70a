/*
 * An immutable record of fifteen settings: six flags, four optional strings, two optional string
 * lists and three required string lists of type Strings. Instances come from create or from
 * fromImmTxt, and each set method returns a modified copy rather than changing the receiver. eq
 * compares the settings field by field through one private helper per field. toImmTxt and
 * fromImmTxt write and read a brace-delimited key=value text form. Null optional fields are left
 * out when writing and come back as null when reading.
 */
package gardatix.types;

import m2.ocean.common.OceanException;
import m2.ocean.datatypes.ImmConv;
import m2.ocean.datatypes.ImmObj;

import ocean.immtxt.intf.ImmTxtReader;
import ocean.immtxt.intf.ImmTxtWriter;

import schema.schema.intf.SchemaDescriptor;

/**
 * Fields whose names end in OrNull may be null. jarDirs, filter and errIntfs are dereferenced
 * without checks by eq and toImmTxt, so they must be non-null for those calls to succeed.
 */
public class Params extends ImmObj implements ImmConv  {
	/**
	 * Points at the same descriptor object as SchemaClass.SCHEMA_DESCRIPTOR instead of holding a
	 * separate one.
	 */
	public static final SchemaDescriptor SCHEMA_DESCRIPTOR = SchemaClass.SCHEMA_DESCRIPTOR;
	public static final String TYPE_NAME = "Params";

	//************************************
	//**          Fields
	//************************************
	private final boolean help;
	private final boolean noJavaDep;
	/**
	 * Null means no value is set; toImmTxt then omits the tmpDir key, and fromImmTxt leaves it
	 * null when the key is absent.
	 */
	private final String tmpDirOrNull;
	/**
	 * Optional list; when it is null the srcPath key is skipped on write and the value is null
	 * after a read.
	 */
	private final Strings srcPathOrNull;
	private final Strings sytanoPathOrNull;
	/**
	 * Required list with no null guard anywhere in this class, unlike the OrNull fields above it.
	 */
	private final Strings jarDirs;
	private final String analyzeDirOrNull;
	private final boolean noWarns;
	private final boolean warnsAsErrors;
	private final boolean stop;
	private final Strings filter;
	private final Strings errIntfs;
	private final boolean immTxt;
	private final String configDirOrNull;
	private final String immIntfOrNull;

	//************************************
	//**          Constructors
	//************************************
	private Params(boolean $help, boolean $noJavaDep, String $tmpDirOrNull, Strings $srcPathOrNull, Strings $sytanoPathOrNull, Strings $jarDirs, String $analyzeDirOrNull, boolean $noWarns, boolean $warnsAsErrors, boolean $stop, Strings $filter, Strings $errIntfs, boolean $immTxt, String $configDirOrNull, String $immIntfOrNull) {
		// Stores each argument by reference as given, with no copying or validation, so a shared
		// Strings instance stays shared between copies made by the set methods.
		help = $help;
		noJavaDep = $noJavaDep;
		tmpDirOrNull = $tmpDirOrNull;
		srcPathOrNull = $srcPathOrNull;
		sytanoPathOrNull = $sytanoPathOrNull;
		jarDirs = $jarDirs;
		analyzeDirOrNull = $analyzeDirOrNull;
		noWarns = $noWarns;
		warnsAsErrors = $warnsAsErrors;
		stop = $stop;
		filter = $filter;
		errIntfs = $errIntfs;
		immTxt = $immTxt;
		configDirOrNull = $configDirOrNull;
		immIntfOrNull = $immIntfOrNull;
	}
	/**
	 * Sole public entry for building an instance, because the constructor is private; the argument
	 * order must match the field order used throughout the class.
	 */
	public static Params create(boolean $help, boolean $noJavaDep, String $tmpDirOrNull, Strings $srcPathOrNull, Strings $sytanoPathOrNull, Strings $jarDirs, String $analyzeDirOrNull, boolean $noWarns, boolean $warnsAsErrors, boolean $stop, Strings $filter, Strings $errIntfs, boolean $immTxt, String $configDirOrNull, String $immIntfOrNull) {
		return new Params($help,$noJavaDep,$tmpDirOrNull,$srcPathOrNull,$sytanoPathOrNull,$jarDirs,$analyzeDirOrNull,$noWarns,$warnsAsErrors,$stop,$filter,$errIntfs,$immTxt,$configDirOrNull,$immIntfOrNull);
	}

	//************************************
	//**          Selectors
	//************************************
	public boolean getHelp() { 
		return help;
	}
	public boolean getNoJavaDep() { 
		return noJavaDep;
	}
	/**
	 * Methods prefixed tryGet may return null; plain get methods return either a primitive or one
	 * of the required lists.
	 */
	public String tryGetTmpDir() { 
		return tmpDirOrNull;
	}
	public Strings tryGetSrcPath() { 
		return srcPathOrNull;
	}
	public Strings tryGetSytanoPath() { 
		return sytanoPathOrNull;
	}
	public Strings getJarDirs() { 
		return jarDirs;
	}
	public String tryGetAnalyzeDir() { 
		return analyzeDirOrNull;
	}
	public boolean getNoWarns() { 
		return noWarns;
	}
	public boolean getWarnsAsErrors() { 
		return warnsAsErrors;
	}
	public boolean getStop() { 
		return stop;
	}
	public Strings getFilter() { 
		return filter;
	}
	public Strings getErrIntfs() { 
		return errIntfs;
	}
	public boolean getImmTxt() { 
		return immTxt;
	}
	public String tryGetConfigDir() { 
		return configDirOrNull;
	}
	public String tryGetImmIntf() { 
		return immIntfOrNull;
	}

	//************************************
	//**          Update methods
	//************************************
	public Params setHelp(boolean $help) {
		// Each set method builds a new instance with exactly one argument replaced and every other
		// field passed through unchanged. For example, p.setStop(true) returns a copy whose
		// getStop() is true, while p.getStop() keeps its old value.
		return new Params($help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setNoJavaDep(boolean $noJavaDep) {
		return new Params(help,$noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setTmpDir(String $tmpDirOrNull) {
		// Passing null clears the optional directory, so the returned copy writes no tmpDir entry
		// in toImmTxt.
		return new Params(help,noJavaDep,$tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setSrcPath(Strings $srcPathOrNull) {
		return new Params(help,noJavaDep,tmpDirOrNull,$srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setSytanoPath(Strings $sytanoPathOrNull) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,$sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setJarDirs(Strings $jarDirs) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,$jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setAnalyzeDir(String $analyzeDirOrNull) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,$analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setNoWarns(boolean $noWarns) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,$noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setWarnsAsErrors(boolean $warnsAsErrors) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,$warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setStop(boolean $stop) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,$stop,filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setFilter(Strings $filter) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,$filter,errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setErrIntfs(Strings $errIntfs) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,$errIntfs,immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setImmTxt(boolean $immTxt) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,$immTxt,configDirOrNull,immIntfOrNull);
	}
	public Params setConfigDir(String $configDirOrNull) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,$configDirOrNull,immIntfOrNull);
	}
	public Params setImmIntf(String $immIntfOrNull) {
		return new Params(help,noJavaDep,tmpDirOrNull,srcPathOrNull,sytanoPathOrNull,jarDirs,analyzeDirOrNull,noWarns,warnsAsErrors,stop,filter,errIntfs,immTxt,configDirOrNull,$immIntfOrNull);
	}

	//************************************
	//**          equals, toString
	//************************************
	public boolean equals(Object obj) {
		// A null argument or a non-Params object fails the instanceof test and yields false before
		// eq is reached.
		return (obj instanceof Params) && eq((Params)obj);
	}
	/**
	 * Null gives false and the same reference gives true. Otherwise all fifteen field comparisons
	 * are chained with &&, so evaluation stops at the first field that differs.
	 */
	public boolean eq(Params objOrNull) {
		if(objOrNull == null)
			return false;
		else if(this==objOrNull)
			return true;
		else
			return eqHelp(this, objOrNull) && eqNoJavaDep(this, objOrNull) && eqTmpDir(this, objOrNull) && eqSrcPath(this, objOrNull) && eqSytanoPath(this, objOrNull) && eqJarDirs(this, objOrNull) && eqAnalyzeDir(this, objOrNull) && eqNoWarns(this, objOrNull) && eqWarnsAsErrors(this, objOrNull) && eqStop(this, objOrNull) && eqFilter(this, objOrNull) && eqErrIntfs(this, objOrNull) && eqImmTxt(this, objOrNull) && eqConfigDir(this, objOrNull) && eqImmIntf(this, objOrNull);
	}

	/**
	 * Flags are compared by value with ==.
	 */
	private static boolean eqHelp(Params o1, Params o2) {
		boolean f1 = o1.getHelp();
		boolean f2 = o2.getHelp();
		return (f1==f2);
	}
	private static boolean eqNoJavaDep(Params o1, Params o2) {
		boolean f1 = o1.getNoJavaDep();
		boolean f2 = o2.getNoJavaDep();
		return (f1==f2);
	}
	/**
	 * Null-aware comparison: two nulls are equal, one null is unequal, and otherwise String.equals
	 * decides. For example, null vs "x" takes the first branch and returns false because f2 is not
	 * null.
	 */
	private static boolean eqTmpDir(Params o1, Params o2) {
		String f1 = o1.tryGetTmpDir();
		String f2 = o2.tryGetTmpDir();
		if(f1 == null)
			return (f2 == null);
		else
			return (f2 != null) && (f1.equals(f2));
	}
	/**
	 * Follows the same null pattern as eqTmpDir but compares the lists through Strings.eq instead
	 * of equals.
	 */
	private static boolean eqSrcPath(Params o1, Params o2) {
		Strings f1 = o1.tryGetSrcPath();
		Strings f2 = o2.tryGetSrcPath();
		if(f1 == null)
			return (f2 == null);
		else
			return (f2 != null) && (f1.eq(f2));
	}
	private static boolean eqSytanoPath(Params o1, Params o2) {
		Strings f1 = o1.tryGetSytanoPath();
		Strings f2 = o2.tryGetSytanoPath();
		if(f1 == null)
			return (f2 == null);
		else
			return (f2 != null) && (f1.eq(f2));
	}
	/**
	 * Calls equals on o1's list directly, so o1 must hold a non-null jarDirs or a
	 * NullPointerException is thrown.
	 */
	private static boolean eqJarDirs(Params o1, Params o2) {
		Strings f1 = o1.getJarDirs();
		Strings f2 = o2.getJarDirs();
		return f1.equals(f2);
	}
	private static boolean eqAnalyzeDir(Params o1, Params o2) {
		String f1 = o1.tryGetAnalyzeDir();
		String f2 = o2.tryGetAnalyzeDir();
		if(f1 == null)
			return (f2 == null);
		else
			return (f2 != null) && (f1.equals(f2));
	}
	private static boolean eqNoWarns(Params o1, Params o2) {
		boolean f1 = o1.getNoWarns();
		boolean f2 = o2.getNoWarns();
		return (f1==f2);
	}
	private static boolean eqWarnsAsErrors(Params o1, Params o2) {
		boolean f1 = o1.getWarnsAsErrors();
		boolean f2 = o2.getWarnsAsErrors();
		return (f1==f2);
	}
	private static boolean eqStop(Params o1, Params o2) {
		boolean f1 = o1.getStop();
		boolean f2 = o2.getStop();
		return (f1==f2);
	}
	/**
	 * Same direct equals call as eqJarDirs, here for the required filter list.
	 */
	private static boolean eqFilter(Params o1, Params o2) {
		Strings f1 = o1.getFilter();
		Strings f2 = o2.getFilter();
		return f1.equals(f2);
	}
	/**
	 * Same direct equals call as eqJarDirs, here for the required errIntfs list.
	 */
	private static boolean eqErrIntfs(Params o1, Params o2) {
		Strings f1 = o1.getErrIntfs();
		Strings f2 = o2.getErrIntfs();
		return f1.equals(f2);
	}
	private static boolean eqImmTxt(Params o1, Params o2) {
		boolean f1 = o1.getImmTxt();
		boolean f2 = o2.getImmTxt();
		return (f1==f2);
	}
	/**
	 * Uses the same null-aware string comparison as eqTmpDir.
	 */
	private static boolean eqConfigDir(Params o1, Params o2) {
		String f1 = o1.tryGetConfigDir();
		String f2 = o2.tryGetConfigDir();
		if(f1 == null)
			return (f2 == null);
		else
			return (f2 != null) && (f1.equals(f2));
	}
	private static boolean eqImmIntf(Params o1, Params o2) {
		String f1 = o1.tryGetImmIntf();
		String f2 = o2.tryGetImmIntf();
		if(f1 == null)
			return (f2 == null);
		else
			return (f2 != null) && (f1.equals(f2));
	}

	/**
	 * Produces debug text such as {Help=false, NoJavaDep=true, TmpDir=null, ...}. Every field is
	 * printed, including nulls, and the keys are capitalized, so they do not match the lower-case
	 * keys that fromImmTxt accepts.
	 */
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("{");
		out.append("Help=");
		out.append(getHelp());
		out.append(", ");
		out.append("NoJavaDep=");
		out.append(getNoJavaDep());
		out.append(", ");
		out.append("TmpDir=");
		out.append(tryGetTmpDir());
		out.append(", ");
		out.append("SrcPath=");
		out.append(tryGetSrcPath());
		out.append(", ");
		out.append("SytanoPath=");
		out.append(tryGetSytanoPath());
		out.append(", ");
		out.append("JarDirs=");
		out.append(getJarDirs());
		out.append(", ");
		out.append("AnalyzeDir=");
		out.append(tryGetAnalyzeDir());
		out.append(", ");
		out.append("NoWarns=");
		out.append(getNoWarns());
		out.append(", ");
		out.append("WarnsAsErrors=");
		out.append(getWarnsAsErrors());
		out.append(", ");
		out.append("Stop=");
		out.append(getStop());
		out.append(", ");
		out.append("Filter=");
		out.append(getFilter());
		out.append(", ");
		out.append("ErrIntfs=");
		out.append(getErrIntfs());
		out.append(", ");
		out.append("ImmTxt=");
		out.append(getImmTxt());
		out.append(", ");
		out.append("ConfigDir=");
		out.append(tryGetConfigDir());
		out.append(", ");
		out.append("ImmIntf=");
		out.append(tryGetImmIntf());
		out.append("}");
		return out.toString();
	}

	//************************************
	//**          ImmConv
	//************************************
	public static Params fromImm(ImmObj imm) {
		// This is a plain downcast, so any ImmObj that is not a Params throws ClassCastException.
		return (Params)imm;
	}
	public ImmObj toImm() {
		// Params already is an ImmObj, so the conversion returns the receiver itself.
		return (ImmObj)this;
	}

	//************************************
	//**          ImmTxt
	//************************************

	public void toImmTxt(ImmTxtWriter stream) {
		// The comma flag starts false so the first entry gets no separator. Each printComma call
		// emits a separator only when the flag is already set, then returns true.
		boolean comma = false;
		stream.printOP('{');
		// The help and noJavaDep flags are always written, as their text from String.valueOf.
		comma = printComma(comma, stream);
		stream.printUTF("help");
		stream.printOP('=');
		stream.printUTF(String.valueOf(help));
		comma = printComma(comma, stream);
		stream.printUTF("noJavaDep");
		stream.printOP('=');
		stream.printUTF(String.valueOf(noJavaDep));
		// A null optional value is skipped entirely, key included, so a reader gets its null
		// default back.
		if(tmpDirOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("tmpDir");
			stream.printOP('=');
			stream.printUTF(tmpDirOrNull.toString());
		}
		if(srcPathOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("srcPath");
			stream.printOP('=');
			// Writing the nested list is delegated to the Strings value's own toImmTxt.
			srcPathOrNull.toImmTxt(stream);
		}
		if(sytanoPathOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("sytanoPath");
			stream.printOP('=');
			sytanoPathOrNull.toImmTxt(stream);
		}
		// jarDirs is written unconditionally and is dereferenced here without a null check.
		comma = printComma(comma, stream);
		stream.printUTF("jarDirs");
		stream.printOP('=');
		jarDirs.toImmTxt(stream);
		if(analyzeDirOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("analyzeDir");
			stream.printOP('=');
			stream.printUTF(analyzeDirOrNull.toString());
		}
		comma = printComma(comma, stream);
		stream.printUTF("noWarns");
		stream.printOP('=');
		stream.printUTF(String.valueOf(noWarns));
		comma = printComma(comma, stream);
		stream.printUTF("warnsAsErrors");
		stream.printOP('=');
		stream.printUTF(String.valueOf(warnsAsErrors));
		comma = printComma(comma, stream);
		stream.printUTF("stop");
		stream.printOP('=');
		stream.printUTF(String.valueOf(stop));
		// filter and errIntfs are written unconditionally, like jarDirs.
		comma = printComma(comma, stream);
		stream.printUTF("filter");
		stream.printOP('=');
		filter.toImmTxt(stream);
		comma = printComma(comma, stream);
		stream.printUTF("errIntfs");
		stream.printOP('=');
		errIntfs.toImmTxt(stream);
		comma = printComma(comma, stream);
		stream.printUTF("immTxt");
		stream.printOP('=');
		stream.printUTF(String.valueOf(immTxt));
		// configDir and immIntf follow the same skip-when-null rule as tmpDir.
		if(configDirOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("configDir");
			stream.printOP('=');
			stream.printUTF(configDirOrNull.toString());
		}
		if(immIntfOrNull != null) {
			comma = printComma(comma, stream);
			stream.printUTF("immIntf");
			stream.printOP('=');
			stream.printUTF(immIntfOrNull.toString());
		}
		// The closing brace matches the tryReadOP('}') that ends the loop in fromImmTxt.
		stream.printOP('}');
	}

	/**
	 * Always returns true, so the caller's flag becomes set after the first entry. Tracing it: the
	 * first call gets false and prints nothing, and the second call gets true and prints ',' plus
	 * whitespace before the next key.
	 */
	private static boolean printComma(boolean comma, ImmTxtWriter stream) {
		if(comma) {
			stream.printOP(',');
			stream.printWS();
		}
		return true;
	}

	/**
	 * Keys may arrive in any order. A repeated key overwrites the earlier value, and a missing key
	 * keeps its default: false for flags and null for strings and lists.
	 */
	public static Params fromImmTxt(ImmTxtReader stream) {
		boolean xHelp = false;
		boolean xNoJavaDep = false;
		String xTmpDir = null;
		Strings xSrcPath = null;
		Strings xSytanoPath = null;
		Strings xJarDirs = null;
		String xAnalyzeDir = null;
		boolean xNoWarns = false;
		boolean xWarnsAsErrors = false;
		boolean xStop = false;
		Strings xFilter = null;
		Strings xErrIntfs = null;
		boolean xImmTxt = false;
		String xConfigDir = null;
		String xImmIntf = null;

		// The input must start with '{'; this is checked through OceanException.ensure.
		OceanException.ensure(stream.tryReadOP('{'));
		// The loop reads one key=value entry per pass until the closing brace is read.
		while(!stream.tryReadOP('}')) {
			String field = stream.readUTF();
			// Every key must be followed by '=', which is checked the same way as the opening
			// brace.
			OceanException.ensure(stream.tryReadOP('='));
			if(field.equals("help")) {
				xHelp = getHelpFromImmTxt(stream);
				// The result of the comma read is not checked, so parsing of the next entry does
				// not depend on a ',' being present.
				stream.tryReadOP(',');
			} else if(field.equals("noJavaDep")) {
				xNoJavaDep = getNoJavaDepFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("tmpDir")) {
				xTmpDir = getTmpDirFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("srcPath")) {
				xSrcPath = getSrcPathFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("sytanoPath")) {
				xSytanoPath = getSytanoPathFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("jarDirs")) {
				xJarDirs = getJarDirsFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("analyzeDir")) {
				xAnalyzeDir = getAnalyzeDirFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("noWarns")) {
				xNoWarns = getNoWarnsFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("warnsAsErrors")) {
				xWarnsAsErrors = getWarnsAsErrorsFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("stop")) {
				xStop = getStopFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("filter")) {
				xFilter = getFilterFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("errIntfs")) {
				xErrIntfs = getErrIntfsFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("immTxt")) {
				xImmTxt = getImmTxtFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("configDir")) {
				xConfigDir = getConfigDirFromImmTxt(stream);
				stream.tryReadOP(',');
			} else if(field.equals("immIntf")) {
				xImmIntf = getImmIntfFromImmTxt(stream);
				stream.tryReadOP(',');
			} else {
				// Any key outside the fifteen names written by toImmTxt aborts the parse with an
				// OceanException.
				throw OceanException.err("couldn't recognize field: " + field);
			}
		}
		// Required lists that were absent from the text reach create as null.
		return Params.create(xHelp, xNoJavaDep, xTmpDir, xSrcPath, xSytanoPath, xJarDirs, xAnalyzeDir, xNoWarns, xWarnsAsErrors, xStop, xFilter, xErrIntfs, xImmTxt, xConfigDir, xImmIntf);
	}

	private static boolean getHelpFromImmTxt(ImmTxtReader stream) {
		// Boolean(String) yields true only for "true", ignoring case. Any other token, such as
		// "yes" or "1", gives false with no error.
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}

	private static boolean getNoJavaDepFromImmTxt(ImmTxtReader stream) {
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}

	private static String getTmpDirFromImmTxt(ImmTxtReader stream) {
		// Read as a single UTF token, mirroring the printUTF call that wrote it.
		return stream.readUTF();
	}

	private static Strings getSrcPathFromImmTxt(ImmTxtReader stream) {
		// Parsing of the nested list is left entirely to Strings.fromImmTxt.
		return Strings.fromImmTxt(stream);
	}

	private static Strings getSytanoPathFromImmTxt(ImmTxtReader stream) {
		return Strings.fromImmTxt(stream);
	}

	/**
	 * jarDirs is parsed the same way as the other list fields.
	 */
	private static Strings getJarDirsFromImmTxt(ImmTxtReader stream) {
		return Strings.fromImmTxt(stream);
	}

	/**
	 * Read as a single token, like tmpDir.
	 */
	private static String getAnalyzeDirFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}

	/**
	 * Same lenient Boolean parsing as getHelpFromImmTxt, so a malformed token silently becomes
	 * false.
	 */
	private static boolean getNoWarnsFromImmTxt(ImmTxtReader stream) {
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}

	private static boolean getWarnsAsErrorsFromImmTxt(ImmTxtReader stream) {
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}

	/**
	 * Also uses the lenient Boolean parsing, so any token other than "true" in any case yields
	 * false.
	 */
	private static boolean getStopFromImmTxt(ImmTxtReader stream) {
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}

	/**
	 * The filter list is read through Strings.fromImmTxt.
	 */
	private static Strings getFilterFromImmTxt(ImmTxtReader stream) {
		return Strings.fromImmTxt(stream);
	}

	private static Strings getErrIntfsFromImmTxt(ImmTxtReader stream) {
		return Strings.fromImmTxt(stream);
	}

	/**
	 * Uses the same lenient Boolean parsing as the other flag readers.
	 */
	private static boolean getImmTxtFromImmTxt(ImmTxtReader stream) {
		Boolean o = new Boolean(stream.readUTF());
		return o.booleanValue();
	}

	/**
	 * Read as one UTF token; the value is only non-null when the key was present in the text.
	 */
	private static String getConfigDirFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}

	/**
	 * Read the same way as configDir.
	 */
	private static String getImmIntfFromImmTxt(ImmTxtReader stream) {
		return stream.readUTF();
	}
}
