/*
 * Reads optional analyzer rule files from a configuration directory. Each file is named after its
 * rule kind with an ".iti" extension and is parsed as a sequence of immtxt records until end of
 * input. Every record becomes one rule added to the config. A null directory, or a missing or
 * unreadable file, yields the EMPTY config, and the reader is closed even when a record fails.
 */
package gardatix.compiler;

import common.log.LogStream;
import common.log.types.GardaTixParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import gardatix.analysis.analyzers.config.helper.BBoxConfigHelper;
import gardatix.analysis.analyzers.config.helper.NullConfigHelper;
import gardatix.analysis.analyzers.config.types.BBoxANConfig;
import gardatix.analysis.analyzers.config.types.BBoxANRuleImm;
import gardatix.analysis.analyzers.config.types.NullANIntfConfig;
import gardatix.analysis.analyzers.config.types.NullANIntfRuleImm;
import gardatix.helper.LogHelper;

import ocean.immtxt.impl.ImmTxtReaderImpl;
import ocean.immtxt.intf.ImmTxtReader;

public class ConfigLoader {
    /**
     * Reads rules from null-intf.iti; the finally block closes the reader if fromImmTxt throws
     * partway through.
     */
    public static NullANIntfConfig readNullIntfConfig(File configOrNull, LogStream log) {
        NullANIntfConfig config = NullANIntfConfig.EMPTY;
        if (configOrNull != null) {
            String name = "null-intf";
            ImmTxtReader reader = tryMkConfigReader(name, configOrNull, log);
            if (reader != null) {
                try {
                    while (!reader.isEOF()) {
                        NullANIntfRuleImm imm = NullANIntfRuleImm.fromImmTxt(reader);
                        config = config.add(NullConfigHelper.getFromImm(imm));
                    }
                } finally {
                    reader.close();
                }
            }
        }
        return config;
    }

    /**
     * Same pattern for bbox.iti; BBoxAnalyzer receives its result only when an analyze directory
     * is set.
     */
    public static BBoxANConfig readBBoxConfig(File configOrNull, LogStream log) {
        BBoxANConfig config = BBoxANConfig.EMPTY;
        if (configOrNull != null) {
            String name = "bbox";
            ImmTxtReader reader = tryMkConfigReader(name, configOrNull, log);
            if (reader != null) {
                try {
                    while (!reader.isEOF()) {
                        BBoxANRuleImm imm = BBoxANRuleImm.fromImmTxt(reader);
                        config = config.add(BBoxConfigHelper.getFromImm(imm));
                    }
                } finally {
                    reader.close();
                }
            }
        }
        return config;
    }

    /**
     * For "bbox" the file is dir/bbox.iti. The loaded message is logged only after the stream
     * opens, and a file that vanishes between the check and the open returns null with no message.
     */
    private static ImmTxtReader tryMkConfigReader(String name, File dir, LogStream log) {
        File config = new File(dir, name + "." + "iti");
        if (config.exists() && config.canRead()) {
            try {
                InputStream input = new FileInputStream(config);
                LogHelper.addParamMsg(log, GardaTixParam.createConfigurationLoaded(name));
                return new ImmTxtReaderImpl(input);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }


}
