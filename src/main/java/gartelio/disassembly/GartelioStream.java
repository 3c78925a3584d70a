/*
 * Every reader delegates one call at a time to the wrapped DataInputStream, so the stream position
 * advances exactly as the underlying reads do, and callers must read fields in file order.
 */
package gartelio.disassembly;

import common.log.types.GartelioFileMsg;
import common.log.types.GartelioIoMsg;

import gartelio.exc.GartelioException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;

/**
 * Wraps a DataInputStream so every read failure surfaces as a GartelioException carrying the I/O
 * message. Multi-byte values are big-endian, as DataInputStream reads them.
 */
public class GartelioStream {

	/**
	 * This class never closes the stream.
	 */
	private final DataInputStream stream;

	public GartelioStream(DataInputStream stream) {
		this.stream = stream;
	}

	/**
	 * Exception messages may be null; an empty string keeps the log message non-null.
	 */
	private static String getMsg(String msgOrNull) {
		return (msgOrNull == null) ? "" : msgOrNull;
	}

	/**
	 * Always throws; callers write throw error(...) to end control flow.
	 */
	private static GartelioException error(GartelioIoMsg msg) throws GartelioException {
		throw new GartelioException(GartelioFileMsg.createIo(msg));
	}

	/**
	 * DataInputStream.skipBytes can skip fewer bytes than asked without throwing, for instance at
	 * end of stream; a short count is reported as a skip error.
	 */
	public void skipBytes(int i) throws GartelioException {
		try {
			int s = stream.skipBytes(i);
			if (s != i)
				throw error(GartelioIoMsg.createErrorSkip());
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	/**
	 * Returns 0 to 255, or -1 at end of stream, because read() does not throw there, unlike the
	 * other readers.
	 */
	public int readUByte() throws GartelioException {
		try {
			return stream.read();
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	/**
	 * Sign-extended into -128..127; at end of stream readByte throws EOFException, which is
	 * handled as a read error.
	 */
	public int readSByte() throws GartelioException {
		try {
			return stream.readByte();
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	/**
	 * Two big-endian bytes read as 0..65535.
	 */
	public int readUShort() throws GartelioException {
		try {
			return stream.readUnsignedShort();
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	/**
	 * Two big-endian bytes read as -32768..32767.
	 */
	public int readSShort() throws GartelioException {
		try {
			return stream.readShort();
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	public int readInt() throws GartelioException {
		try {
			return stream.readInt();
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	public long readLong() throws GartelioException {
		try {
			return stream.readLong();
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	public float readFloat() throws GartelioException {
		try {
			return stream.readFloat();
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	public double readDouble() throws GartelioException {
		try {
			return stream.readDouble();
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}

	/**
	 * Reads a two-byte length followed by modified UTF-8. UTFDataFormatException is an
	 * IOException, so both catch clauses report the same kind of read error.
	 */
	public String readUTF() throws GartelioException {
		try {
			String utf = stream.readUTF();
			if (utf == null)
				throw error(GartelioIoMsg.createErrorRead(getMsg("<null>")));
			else
				return utf;
		} catch (UTFDataFormatException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		} catch (IOException e) {
			throw error(GartelioIoMsg.createErrorRead(getMsg(e
					.getLocalizedMessage())));
		}
	}
}
