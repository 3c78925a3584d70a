/*
 * Collects log messages, classifies each through LogMsgTypeHelper as info, warning, error or
 * terminate, and keeps counts plus a list of distinct warnings and errors. Output has two modes,
 * chosen by the ImmTxt flag. In plain mode, info lines print at once with the elapsed time, and
 * stored messages print as a sorted, filtered summary in flush. In ImmTxt mode, each stored
 * message prints at once in ImmTxt form and flush prints no summary. The setters shape how later
 * messages are counted and printed, so they take effect only for messages added after them.
 */
package gardatix.log;

import common.log.LogStream;
import common.log.types.LogMsg;

import java.io.PrintStream;

import gardatix.log.helper.LogMsgDescHelper;
import gardatix.log.helper.LogMsgImmTxtHelper;
import gardatix.log.helper.LogMsgTypeHelper;
import gardatix.types.LogMsgDesc;
import gardatix.types.LogMsgImmTxtDesc;
import gardatix.types.LogMsgType;
import gardatix.types.LogMsgs;
import gardatix.types.Strings;

import ocean.common.Err;
import ocean.common.Sorter;
import ocean.immtxt.impl.ImmTxtWriterImpl;
import ocean.immtxt.intf.ImmTxtWriter;

public class LogStreamImpl implements LogStream
{

	/**
	 * Distinct warnings and errors in arrival order; this list is also what the duplicate check in
	 * isMsgUnique compares against.
	 */
	private LogMsgs msgs = LogMsgs.EMPTY;
	private int errors = 0;
	private int warnings = 0;
	private boolean terminate = false;
	private final long startTime;

	/**
	 * Starts as true, so a single warning with no errors already makes hasErrors return true until
	 * this is switched off.
	 */
	private boolean warnAsError = true;
	private boolean noWarning;
	private Strings filter;
	private boolean stop;
	private boolean iti;

	//------------------------------------------------------------------------
	// interface
	//------------------------------------------------------------------------

	public LogStreamImpl() {
		startTime = System.currentTimeMillis();
		stop = false;
		filter = Strings.EMPTY;
		iti = false;
	}

	public void setWarnsAsErrors(boolean warnsAsErrors) {
		warnAsError = warnsAsErrors;
	}

	public void setNoWarns(boolean noWarns) {
		noWarning = noWarns;
	}

	public void setFilter(Strings filter) {
		this.filter = filter;
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}

	public void setImmTxt(boolean iti) {
		this.iti = iti;
	}

	public boolean hasErrors() {
		// Groups as errors != 0 || (warnAsError && warnings != 0); with the default flag, 0 errors
		// and 1 warning give true.
		return errors != 0 || warnAsError && hasWarnings();
	}

	public boolean hasWarnings() {
		return warnings != 0;
	}

	public boolean terminate() {
		return terminate;
	}

	public void addMsg(LogMsg msg) {
		// Once terminate is set, every later message is dropped without being classified, counted
		// or printed.
		if (!terminate()) {
			final LogMsgType type = LogMsgTypeHelper.getType(msg);
			if (type.isInfo()) {
				printInfo(msg);
			} else if (type.isWarn()) {
				if (isMsgUnique(msg)) {
					warnings++;
					if (!noWarning){
						msgs = msgs.add(msg);
						printMsg(msg);
					}
				}
			} else if (type.isErr()) {
				if (isMsgUnique(msg)) {
					errors++;
					msgs = msgs.add(msg);
					printMsg(msg);
				}
				// With stop set, any error ends processing, even a duplicate that was not counted
				// again.
				if (stop){
					terminate = true;
				}
			} else if (type.isTerminate()) {
				// Set before the duplicate check, so a repeated terminate message still ends
				// processing.
				terminate = true;
				if (isMsgUnique(msg)) {
					errors++;
					msgs = msgs.add(msg);
					printMsg(msg);
				}
			} else {
				throw Err.errM(type);

			}
		}
	}

	private boolean isMsgUnique(LogMsg msg) {
		final int L = msgs.size();
		// Linear scan using eq, so logging n messages costs on the order of n squared comparisons.
		for (int i = 0; i < L; i++) {
			if (msgs.get(i).eq(msg)) return false;
		}
		return true;
	}

	public void flush() {
		PrintStream ps = System.out;
		Err.errN(ps);

		if (!iti) flushStdOut(ps);

		ps.flush();
	}

	private void flushStdOut(final PrintStream ps) {
		if (msgs.size() > 0) {
			ps.println("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
			ps.print("FAQ - ");
			ps.println("f:/sytano/doc/FAQ.doc");
			ps.println();
			printMsgs(msgs, filter, ps);
			ps.println("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
		}

		ps.println("end");
		if (hasErrors()) ps.println("  Errors: " + errors);
		if (hasWarnings()) ps.println("  Warnings: " + warnings);
		if (hasWarnings() && noWarning)
			ps.println("    To display warnings remove --nowarns option");
	}

	private static void printMsgs(LogMsgs msgs, Strings filter, final PrintStream ps) {
		LogMsgDesc[] descs = new LogMsgDesc[msgs.size()];
		for (int i = 0; i < msgs.size(); i++) {
			descs[i] = LogMsgDescHelper.getMsgDesc(msgs.get(i));
		}

		// Sorting by full id makes the summary order independent of arrival order.
		Sorter.sort(descs, LogMsgDescHelper.mkFullIdComparator());

		// An empty filter shows every message; otherwise a message shows when its full description
		// matches any filter entry under cmpIden.
		final boolean noFilter = filter.size() == 0;
		for (int i = 0; i < descs.length; i++) {
			final LogMsgDesc desc = descs[i];
			Err.errN(desc);
			final String msg = LogMsgDescHelper.getFullDesc(desc);

			if (noFilter || shouldDisplay(msg, filter)) {
				ps.println(msg);
				ps.println();
			}
		}
	}

	private static boolean shouldDisplay(String msg, Strings filter) {
		for (int i = 0; i < filter.size(); i++) {
			if (LogMsgDescHelper.cmpIden(msg, filter.get(i))) return true;
		}
		return false;
	}

	private void printMsg(LogMsg msg) {
		// In plain mode stored messages are not printed here; they wait for the flush summary.
		if (!iti) return;

		LogMsgDesc msgdesc = LogMsgDescHelper.getMsgDesc(msg);
		LogMsgImmTxtDesc itidesc = LogMsgImmTxtHelper.getMsgImmTxtDesc(msgdesc);
		// The filter is tested against the ImmTxt identifier with the same '#' in front as the
		// full description in printMsgs.
		if (filter.size() == 0 || shouldDisplay("#" + itidesc.getIden(), filter)) {
			printlnMsgAsImmTxt(itidesc);
		}
	}

	private void printlnMsgAsImmTxt(LogMsgImmTxtDesc itidesc) {
		PrintStream ps = System.out;
		Err.errN(ps);

		ImmTxtWriter itistream = new ImmTxtWriterImpl(ps);
		itidesc.toImmTxt(itistream);

		itistream.println();
	}

	private void printInfo(LogMsg msg) {
		// Info lines appear only in plain mode; ImmTxt output carries stored warnings and errors
		// alone.
		if (iti) return;
		else {
			PrintStream ps = System.out;
			Err.errN(ps);
			ps.print(getTime() + "  ");
			String desc = LogMsgDescHelper.getMiniDesc(LogMsgDescHelper.getMsgDesc(msg));
			ps.println(desc);
		}
	}

	private String getTime() {
		// Peels off seconds, tens of seconds, minutes and tens of minutes digit by digit, and
		// prepends hours only when nonzero. For example, 3725 s gives "1:02:05 " and 65 s gives
		// "01:05 ", each with a trailing space.
		long t = (System.currentTimeMillis() - startTime) / 1000;
		String time = " ";

		time = t % 10 + time;
		t /= 10;
		time = t % 6 + time;
		t /= 6;
		time = ":" + time;

		time = t % 10 + time;
		t /= 10;
		time = t % 6 + time;
		t /= 6;

		if (t > 0) {
			time = t + ":" + time;
		}

		return time;
	}

}
