/*
 * Sytano creates one of these for each cut and hands it to the cutter. The cutter can log cut
 * messages directly or through a references view that converts them.
 */
package sytano.log;

import common.log.LogStream;
import common.log.ReferencesLogStream;
import common.log.types.FileRef;
import common.log.types.LogMsg;
import common.log.types.SytanoDepCut;
import common.log.types.SytanoDepCutMsg;
import common.log.types.SytanoDepMsg;
import common.log.types.SytanoMsg;
import common.log.types.ReferencesMsg;

import ocean.common.Err;

/**
 * Wraps a LogStream and tags each cut message with a fixed file reference and dep name. Sytano uses
 * "" for a node's own cut and "return" for its exports.
 */
public class CutLogStream {

    private final LogStream stream;
    private final FileRef file;
    private final String dep;


    public CutLogStream(LogStream stream, FileRef file, String dep) {
        this.stream = stream;
        this.file = file;
        this.dep = dep;
    }


    /**
     * Returns a new stream with a different dep label; this one is left as it is, and both keep
     * the same base log and file.
     */
    public CutLogStream setDep(String depName) {
        return new CutLogStream(stream, file, depName);
    }


    public void addMsg(SytanoDepCutMsg msg) {
        stream.addMsg(LogMsg.createSytano(
                SytanoMsg.create(
                        file,
                        SytanoDepMsg.createCut(SytanoDepCut.create(dep, msg)))));
    }


    public boolean terminate() {
        return stream.terminate();
    }


    /**
     * Adapts this stream to a ReferencesLogStream. No-package messages become no-path-in-dep cut
     * messages under this stream's file and dep label, and any other message kind throws.
     */
    public ReferencesLogStream getReferencesLogStream() {
        return new ReferencesLogStream() {
            public void addMsg(ReferencesMsg msg) {
                if (msg.isNoPackage()) {
                    CutLogStream.this.addMsg(
                            SytanoDepCutMsg.createNoPathInDep(msg.asNoPackage()));
                } else {
                    throw Err.err();
                }
            }
        };
    }


}
