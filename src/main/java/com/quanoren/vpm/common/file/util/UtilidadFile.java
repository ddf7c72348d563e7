package com.quanoren.vpm.common.file.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class UtilidadFile {

	private UtilidadFile() {

	}

	/**
	 * <b>DESCRIPCIÓN:</b><br/>
	 * Lee todo el contenido de un archivo.
	 * 
	 * @param archivo
	 *            {@link File} que será leído
	 * @return arreglo de bytes con el contenido del archivo
	 * @throws IOException
	 *             si el archivo no puede ser leído
	 */
	public static byte[] getBytes(final File archivo) throws IOException {
		return Files.readAllBytes(archivo.toPath());
	}
}
