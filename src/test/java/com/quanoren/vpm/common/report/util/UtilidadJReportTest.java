/*
 * Tests an image utility round trip by building small synthetic images with ImageIO, passing them
 * through UtilidadJReport.procesarImagen with the flag set true and then false, and comparing
 * decoded pixels rather than raw bytes. Other tests check that decodeCliCorpImagen returns a
 * usable image from processed JPEG bytes and null for bytes that are not an image, that concurrent
 * calls stay consistent, and that processing leaves no ImageIO cache files behind.
 */
package com.quanoren.vpm.common.report.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilidadJReportTest {

	private static final int ANCHO = 20;
	private static final int ALTO = 10;

	private static byte[] crearImagen(String extension, int azul) throws IOException {
		BufferedImage imagen = new BufferedImage(ANCHO, ALTO, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < ALTO; y++) {
			for (int x = 0; x < ANCHO; x++) {
				// Red is x*12 and green is y*25, so every pixel differs; at x=19, y=9 the channels
				// are 228 and 225, still below 256.
				imagen.setRGB(x, y, (x * 12) << 16 | (y * 25) << 8 | azul);
			}
		}
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		ImageIO.write(imagen, extension, salida);
		return salida.toByteArray();
	}

	private static int[] pixeles(byte[] bytes) throws IOException {
		// Decodes the bytes and returns all 200 ARGB values row by row, because the scan size
		// equals ANCHO.
		return ImageIO.read(new ByteArrayInputStream(bytes)).getRGB(0, 0, ANCHO, ALTO, null, 0, ANCHO);
	}

	@Test
	void encriptarYDesencriptarPng() throws IOException {
		byte[] original = crearImagen("png", 128);
		byte[] encriptada = UtilidadJReport.procesarImagen(original, "png", true);
		// PNG is lossless, so any pixel difference here comes from the processing, not from
		// compression.
		assertFalse(Arrays.equals(pixeles(original), pixeles(encriptada)));
		byte[] desencriptada = UtilidadJReport.procesarImagen(encriptada, "png", false);
		assertArrayEquals(pixeles(original), pixeles(desencriptada));
	}

	@Test
	void decodeCliCorpImagenCargaJpeg() throws IOException {
		// JPEG is lossy, so this test checks only the dimensions, not exact pixels.
		byte[] encriptada = UtilidadJReport.procesarImagen(crearImagen("jpeg", 128), "jpeg", true);
		Image imagen = UtilidadJReport.decodeCliCorpImagen(encriptada);
		assertEquals(ANCHO, imagen.getWidth(null));
		assertEquals(ALTO, imagen.getHeight(null));
		assertNull(UtilidadJReport.decodeCliCorpImagen(new byte[] { 1, 2, 3 }));
	}

	@Test
	void procesarImagenEnParalelo() throws Exception {
		ExecutorService hilos = Executors.newFixedThreadPool(2);
		List<Future<Boolean>> resultados = new ArrayList<>();
		// Each task gets its own image with a different blue value, so a result leaking between
		// threads would break the round trip.
		for (int azul : new int[] { 0, 255 }) {
			byte[] original = crearImagen("png", azul);
			resultados.add(hilos.submit(() -> {
				boolean iguales = true;
				for (int k = 0; k < 30; k++) {
					byte[] encriptada = UtilidadJReport.procesarImagen(original, "png", true);
					// The &= keeps a single failed round trip out of thirty as a final false.
					iguales &= Arrays.equals(pixeles(original), pixeles(UtilidadJReport.procesarImagen(encriptada, "png", false)));
				}
				return iguales;
			}));
		}
		for (Future<Boolean> resultado : resultados) {
			assertTrue(resultado.get());
		}
		hilos.shutdown();
	}

	@Test
	void procesarImagenCierraElFlujoDeLectura(@TempDir Path cache) throws IOException {
		// The ImageIO cache directory is global, so finally must reset it to the default, or later
		// tests would keep using the deleted temp folder.
		ImageIO.setCacheDirectory(cache.toFile());
		try {
			UtilidadJReport.procesarImagen(crearImagen("png", 128), "png", true);
			assertEquals(0, cache.toFile().list().length);
		} finally {
			ImageIO.setCacheDirectory(null);
		}
	}
}
