/*
 * Loads the tree of sytano build files, starting from main.sytano at the root path. Each real
 * build file is read, parsed and checked. Every build entry with a named child recurses into a
 * subdirectory of that name and passes that entry's child-use names as the dependencies the
 * child's file must declare. A file that is absent or cannot be opened becomes an auto build leaf,
 * with load messages saying why.
 */
package gardatix.compiler;

import common.log.LogStream;
import common.log.types.FileRef;
import common.log.types.GardaTixLoad;
import common.log.types.GardaTixLoadMsg;
import common.types.PathArr;

import java.io.InputStream;
import java.io.InputStreamReader;

import gardatix.fsutils.FileGetter;
import gardatix.helper.DepHelper;
import gardatix.helper.FileRefHelper;
import gardatix.helper.LogHelper;
import gardatix.log.CheckLogStream;
import gardatix.parser.Keywords;
import gardatix.parser.MakeParser;
import gardatix.types.FileRelPath;

import m2.ocean.common.ScmUtils;
import m2.ocean.datatypes.ImmObj;

import sytano.types.BuildNodeName;
import sytano.types.Builds;
import sytano.types.DepNames;
import sytano.types.SytanoBody;
import sytano.types.Tree;
import sytano.types.TreeChildren;

import ocean.common.Err;

import schema.lexer.ReaderChars;
import schema.lexer.TokenStream;
import schema.lexer.TokenizerUtils;

public class MakeLoader {

    private static final String MAKE_SUFFIX = "sytano";
    private static final String MAIN_MAKE = "main";

    /**
     * The root file is main.sytano with an empty build path.
     */
    public static Tree load(DepNames envdeps, FileGetter sytanoGetter, LogStream log) {
        return loadTree(envdeps, sytanoGetter, PathArr.EMPTY, MAIN_MAKE, log);
    }

    /**
     * Recursion depth follows the directory nesting, and an auto build becomes a leaf with no
     * children.
     */
    private static Tree loadTree(
            DepNames envdeps, FileGetter sytanoGetter, PathArr buildpath, String depname, LogStream log) {
        SytanoBody sytano = loadSytano(envdeps, sytanoGetter, buildpath, depname, log);
        ImmObj body = sytano.toImm();
        Err.errN(body);
        if (sytano.isAutoBuild()) {
            return Tree.create(depname, body, TreeChildren.EMPTY);
        } else if (sytano.isRealBuild()) {
            TreeChildren children = TreeChildren.EMPTY;
            Builds builds = sytano.asRealBuild().getBuild();
            int L = builds.size();
            for (int i = 0; i < L; i++) {
                BuildNodeName buildtype = builds.get(i).getChildName();
                if (buildtype.isThis()) {
                    // the build itself has no child tree
                } else if (buildtype.isName()) {
                    // The child's environment is what this entry feeds it, so MakeChecker on the
                    // child compares the child's use list with exactly these names.
                    DepNames childDeps = DepHelper.getDepNames(builds.get(i).getChildUse());
                    String build = buildtype.asName();
                    // buildpath grows by one segment per level; e.g. a named child b of the root
                    // is looked up as b.sytano under the path [b].
                    Tree child = loadTree(childDeps, sytanoGetter, buildpath.add(build), build, log);
                    children = children.put(child);
                } else {
                    throw Err.err();
                }
            }
            return Tree.create(depname, body, children);
        } else {
            throw Err.err();
        }
    }

    /**
     * Decides between a parsed file and an auto build. An existing file that opens is parsed and
     * checked. An existing file that cannot be opened logs a no-file message. An absent file in a
     * missing directory logs a no-dir message. An absent file in a directory with subdirectories
     * logs an autobuild-assumed message and sets subdirs. Every case but the first returns an auto
     * build, with subdirs false unless the last case applied.
     */
    private static SytanoBody loadSytano(
            DepNames envdeps, FileGetter sytanoGetter, PathArr buildpath, String name, LogStream log) {
        boolean subdirs = false;
        FileRelPath file = FileRelPath.create(buildpath, name, MAKE_SUFFIX);
        if (sytanoGetter.existsSrcFile(file)) {
            FileRef fr = FileRefHelper.createWithExt(name, MAKE_SUFFIX, buildpath);
            InputStream stream = sytanoGetter.tryGetSrcStream(file);
            if (stream != null) {
                SytanoBody value = loadMake(envdeps, stream, fr, log);
                ScmUtils.closeStream(stream);
                return value;
            } else {
                LogHelper.addLoadMsg(log, GardaTixLoad.create(fr, GardaTixLoadMsg.createNoFile()));
            }
        } else if (!sytanoGetter.existsSrcDir(buildpath)) {
            FileRef fr = FileRefHelper.createWithoutFile(buildpath);
            LogHelper.addLoadMsg(log, GardaTixLoad.create(fr, GardaTixLoadMsg.createNoDir()));
        } else if (sytanoGetter.hasSrcSubDirs(buildpath)) {
            subdirs = true;
            FileRef fr = FileRefHelper.createWithoutFile(buildpath);
            LogHelper.addLoadMsg(log, GardaTixLoad.create(fr, GardaTixLoadMsg.createAutobuildAssumed()));
        }
        return SytanoBody.createAutoBuild(subdirs);
    }

    /**
     * Lexes the stream with the sytano keyword set, parses it, then runs MakeChecker with messages
     * tied to this file; the body is returned even when the checks logged problems.
     */
    private static SytanoBody loadMake(
            DepNames envdeps, InputStream stream, FileRef fr, LogStream log) {
        InputStreamReader reader = new InputStreamReader(stream);
        TokenStream ts =
                TokenizerUtils.lexChars(new ReaderChars(reader), Keywords.KEYWORDS);
        Err.errN(ts);
        SytanoBody make = MakeParser.parse(ts, fr, log);
        MakeChecker.check(envdeps, make, new CheckLogStream(log, fr));
        return make;
    }

}
