package ocean.immtxt.impl;

import static gardatix.ProgramRunner.assertLacks;
import static gardatix.ProgramRunner.assertPrints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gardatix.ProgramRunner;
import gardatix.ProgramRunner.Run;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class ImmTxtTest {
    @Test
    public void testITIReadsBackEveryChar() throws IOException {
        Run run = ProgramRunner.run(new String[0], TestITI.class.getName());
        assertEquals(0, run.exit);
        assertPrints(run, "time: ");
        assertLacks(run, "diff");
    }

    @Test
    public void quotesBackslashesAndNonAsciiRoundTrip() {
        String text = "it's a\\b \u00e9\u4e2d";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImmTxtWriterImpl writer = new ImmTxtWriterImpl(out);
        writer.printOP('{');
        writer.printUTF(text);
        writer.printOP('=');
        writer.printWS();
        writer.printUTF("");
        writer.printOP('}');
        assertEquals("{'it\\u0027s a\\u005Cb \\u00E9\\u4E2D'= ''}", out.toString());

        ImmTxtReaderImpl reader = new ImmTxtReaderImpl(new ByteArrayInputStream(out.toByteArray()));
        assertTrue(reader.tryReadOP('{'));
        assertEquals(text, reader.readUTF());
        assertFalse(reader.tryReadOP('}'));
        assertTrue(reader.tryReadOP('='));
        assertEquals("", reader.readUTF());
        assertTrue(reader.tryReadOP('}'));
        assertTrue(reader.isEOF());
    }

    @Test
    public void backslashQuoteReadsAsQuote() {
        ImmTxtReaderImpl reader = new ImmTxtReaderImpl(new ByteArrayInputStream("{'it\\'s'}".getBytes()));
        assertTrue(reader.tryReadOP('{'));
        assertEquals("it's", reader.readUTF());
        assertTrue(reader.tryReadOP('}'));
    }
}
