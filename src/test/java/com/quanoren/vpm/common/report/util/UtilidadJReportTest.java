package com.quanoren.vpm.common.report.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class UtilidadJReportTest {

	private static final int ANCHO = 20;
	private static final int ALTO = 10;

	private static byte[] crearImagen(String extension) throws IOException {
		BufferedImage imagen = new BufferedImage(ANCHO, ALTO, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < ALTO; y++) {
			for (int x = 0; x < ANCHO; x++) {
				imagen.setRGB(x, y, (x * 12) << 16 | (y * 25) << 8 | 128);
			}
		}
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		ImageIO.write(imagen, extension, salida);
		return salida.toByteArray();
	}

	private static int[] pixeles(byte[] bytes) throws IOException {
		return ImageIO.read(new ByteArrayInputStream(bytes)).getRGB(0, 0, ANCHO, ALTO, null, 0, ANCHO);
	}

	@Test
	void encriptarYDesencriptarPng() throws IOException {
		byte[] original = crearImagen("png");
		byte[] encriptada = UtilidadJReport.procesarImagen(original, "png", true);
		assertFalse(Arrays.equals(pixeles(original), pixeles(encriptada)));
		byte[] desencriptada = UtilidadJReport.procesarImagen(encriptada, "png", false);
		assertArrayEquals(pixeles(original), pixeles(desencriptada));
	}

	@Test
	void decodeCliCorpImagenCargaJpeg() throws IOException {
		byte[] encriptada = UtilidadJReport.procesarImagen(crearImagen("jpeg"), "jpeg", true);
		Image imagen = UtilidadJReport.decodeCliCorpImagen(encriptada);
		assertEquals(ANCHO, imagen.getWidth(null));
		assertEquals(ALTO, imagen.getHeight(null));
		assertNull(UtilidadJReport.decodeCliCorpImagen(new byte[] { 1, 2, 3 }));
	}
}
