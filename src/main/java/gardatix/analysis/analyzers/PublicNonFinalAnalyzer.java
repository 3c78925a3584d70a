/*
 * Reports mutable fields of a class that passes the shared shouldAnalyze check, logging one
 * message per offending field under the field's name with line -1.
 */
package gardatix.analysis.analyzers;

import common.log.types.AnalyzerElem;
import common.log.types.AnalyzerElemMsg;
import common.log.types.AnalyzerPublicNonFinalMsg;
import common.types.PathArr;

import gartelio.types.AccessFlag;
import gartelio.types.ClassDef;
import gartelio.types.ClassRef;
import gartelio.types.FieldDef;
import gartelio.types.FieldDefs;

import gardatix.analysis.analyzers.helper.FlagHelper;
import gardatix.analysis.log.AnalyzerLogStream;

public class PublicNonFinalAnalyzer implements CodeAnalyzer
{
    private final PathArr analysisPath;
    private final ClassRef immIntf;

    public PublicNonFinalAnalyzer(PathArr analysisPath, ClassRef immIntf)
    {
        this.analysisPath = analysisPath;
        this.immIntf = immIntf;
    }

    @Override
    public void analyze(ANClassGetter.Intf classes, ClassDef toanalyze,
            AnalyzerLogStream log)
    {
        if (! AnalyzerHelper.shouldAnalyze(classes, toanalyze, analysisPath, immIntf)) {
            return;
        }
        // Class visibility is computed once and decides whether public instance fields are
        // reported.
        final boolean publicClass = FlagHelper.isPublic(toanalyze.getAccess().getVisibility());
        FieldDefs defs = toanalyze.getFields();
        int count = defs.size();
        for (int i = 0; i < count; ++i) {
            FieldDef def = defs.get(i);
            analyzeAccess(publicClass, def, log);
        }
    }

    private void analyzeAccess(boolean publicClass, FieldDef field, AnalyzerLogStream log)
    {
        AccessFlag access = field.getAccess();
        // Any non-synthetic, non-final static field is reported whatever its visibility; because
        // this branch is checked first, such a field gets only the static message.
        if (access.getIsStatic() && ! access.getIsFinal()
        && ! field.getSynthetic()) {
            addMsg(log, field.getName(), AnalyzerPublicNonFinalMsg.createNoFinalStaticField());
        }
        else if (FlagHelper.isPublic(access.getVisibility()) && ! access.getIsFinal()
        && ! field.getSynthetic() && (publicClass || access.getIsStatic())) {
            // This branch is reached only for public, non-final, non-synthetic fields that are not
            // static, because matching static fields were taken above. In effect it reports
            // instance fields of a public class, so a public int field in a non-public class gives
            // no message.
            addMsg(log, field.getName(), AnalyzerPublicNonFinalMsg.createNoFinalField());
        }
    }

    private static void addMsg(AnalyzerLogStream log, final String elem,
            AnalyzerPublicNonFinalMsg msg)
    {
        log.addMsg(AnalyzerElem.create(-1, elem, AnalyzerElemMsg.createPublicNonFinal(msg)));
    }
}
