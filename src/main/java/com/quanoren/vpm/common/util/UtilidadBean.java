/*
 * Converts objects to bytes and back with Java serialization, entirely in memory. serialize and
 * either deserialize overload make a round trip. Failures are logged at info level and returned as
 * null instead of thrown.
 */
package com.quanoren.vpm.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class UtilidadBean {
	private static final Log LOG = LogFactory.getLog(UtilidadBean.class);

	/**
	 * Returns null if writing fails, for example when obj or something it references is not
	 * Serializable.
	 */
	public static <T> byte[] serialize(T obj) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			ObjectOutput serialStream = new ObjectOutputStream(stream);
			serialStream.writeObject(obj);
			return stream.toByteArray();
		} catch (IOException e) {
			LOG.info("ERROR AL CARGAR  IOEXCEPTION " + e.getMessage() + e.getCause(), e);
			return null;
		}

	}

	@SuppressWarnings("unchecked")
	public static <T> T deserialize(byte[] bytes) {
		InputStream stream = new ByteArrayInputStream(bytes);
		try {
			ObjectInput serialStream = new ObjectInputStream(stream);
			// Because of erasure this cast is unchecked, so a wrong type fails only where the
			// caller uses the result.
			return (T) serialStream.readObject();
		} catch (ClassNotFoundException e) {
			LOG.info("ERROR AL CARGAR  IOEXCEPTION " + e.getMessage() + e.getCause(), e);
		} catch (IOException e) {
			LOG.info("ERROR AL CARGAR  IOEXCEPTION " + e.getMessage() + e.getCause(), e);
		}
		// A serialized null also comes back as null.
		return null;
	}

	public static <T> T deserialize(byte[] bytes, Class<T> classT) {
		InputStream stream = new ByteArrayInputStream(bytes);
		try {
			ObjectInput serialStream = new ObjectInputStream(stream);
			// A type mismatch here throws an uncaught ClassCastException.
			return classT.cast(serialStream.readObject());
		} catch (ClassNotFoundException e) {
			LOG.info("ERROR AL CARGAR  IOEXCEPTION " + e.getMessage() + e.getCause(), e);
		} catch (IOException e) {
			LOG.info("ERROR AL CARGAR  IOEXCEPTION " + e.getMessage() + e.getCause(), e);
		}
		return null;
	}
}
