/*
 * Lets a builder log build messages that carry a fixed build label and file reference before they
 * reach the shared log. It also exposes that log and its stop flag.
 */
package sytano.log;

import common.log.LogStream;
import common.log.types.FileRef;
import common.log.types.LogMsg;
import common.log.types.SytanoDepBuild;
import common.log.types.SytanoDepBuildMsg;
import common.log.types.SytanoDepMsg;
import common.log.types.SytanoMsg;

public class BuildLogStream {

    private final LogStream stream;
    private final FileRef file;
    /**
     * The label Sytano passes: this for this entries and the root's auto-build, and the node's
     * name otherwise.
     */
    private final String build;


    public BuildLogStream(String build, FileRef file, LogStream stream) {
        this.file = file;
        this.build = build;
        this.stream = stream;
    }


    public void addMsg(SytanoDepBuildMsg msg) {
        stream.addMsg(LogMsg.createSytano(
                SytanoMsg.create(
                        file,
                        SytanoDepMsg.createBuild(SytanoDepBuild.create(build, msg)))));
    }


    /**
     * Delegates to the base stream. Sytano checks this to abort a walk.
     */
    public boolean terminate() {
        return stream.terminate();
    }


    public LogStream getBaseLog() {
        return stream;
    }


}
