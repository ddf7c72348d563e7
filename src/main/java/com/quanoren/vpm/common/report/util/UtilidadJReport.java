package com.quanoren.vpm.common.report.util;

import com.quanoren.vpm.common.file.util.UtilidadFile;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.util.JRImageLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clase de utilidades para los reportes.
 */
public final class UtilidadJReport {

	private static final Log LOGGER = LogFactory.getLog(UtilidadJReport.class);

	private static void showErr(PrintStream pr, String ms) {
		pr.println(ms);
		LOGGER.info(ms);
	}

	private static final int F = 50;
	private static final int KEY_ENCRYT = 1597;

	// INCREMENTO DE LA CLAVE CUANDO ES MÚLTIPLO DE F
	private static final int PRE_KEY_ENCRYT = 3;

	/**
	 * Abstraccion del método procesarImagen, de esta manera se define que la imagen será desencriptada
	 * 
	 * @param bytes
	 *            Cadena de bytes de la imagen encriptada
	 * @return Devuelve la imagen desencriptada
	 */
	public static Image decodeCliCorpImagen(byte[] bytes) {
		try {
			return JRImageLoader.loadImage(procesarImagen(bytes, "jpeg", false));
		} catch (IOException e) {
			showErr(System.out, "Error decodeCliCorpImagen: " + e.getMessage());
			return null;
		} catch (JRException e) {
			showErr(System.out, "Error decodeCliCorpImagen: " + e.getMessage());
			return null;
		}
	}

	/**
	 * 
	 * @param imagenEnBytes
	 *            Cadena de Bytes que contiene la imagen
	 * @param extension
	 *            Tipo de extensión que puede ser <strong>JPEG, PNG, GIF</strong>
	 * @param tipoAccion
	 *            true para encriptar la imagen, false para desencriptarla
	 * @return Devuelve la imagen encriptada o desencriptada en la extensión definida
	 **/
	public static byte[] procesarImagen(byte[] imagenEnBytes, String extension, boolean tipoAccion) throws IOException {
		Image image = converterArrayBytesToImage(imagenEnBytes, extension);
		BufferedImage bufferImage = toBufferedImage(image);
		// OBTENER EL NÚMERO DE PIXELES.
		int clave = KEY_ENCRYT;
		int alto = new ImageIcon(image).getIconHeight();
		int ancho = new ImageIcon(image).getIconWidth();

		int p;

		// VALIDACIÓN DE CLAVE , NO DEBE SER MÚLTIPLO DE F
		while ((p = clave % F) == 0) {
			clave += PRE_KEY_ENCRYT;
		}
		// DEBE SER UN NUMERO IMPAR SINO SE LE RESTA UNO
		if (p % 2 == 0 && p > 1) {
			p--;
		}
		// SE REDIMENSIONA EL ANCHO * ALTO PARA GENERAR UNA MATRIZ RECTANGULAR
		int l = F * ((ancho * alto) / F);
		// LUEGO EL LARGO DE LA MATRIZ SERA L/F
		int largo = l / F;
		if (tipoAccion) {
			return encodeImage(bufferImage, extension, alto, ancho, p, largo);
		} else {
			return decodeImage(bufferImage, extension, alto, ancho, p, largo);
		}
	}

	/**
	 * Traductor de la cadena de bytes para luego generar la imagen de dicha cadena
	 * 
	 * @param bytes
	 *            Cadena de Bytes
	 * @param extensionDeImagen
	 *            String que contiene la imagen definida
	 * @return Devuelve tipo Image desencriptado de los bytes definidos
	 * @throws IOException
	 */
	private static Image converterArrayBytesToImage(byte[] bytes, String extensionDeImagen) throws IOException {
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(extensionDeImagen);
		ImageReader reader = readers.next();
		ImageInputStream iis = ImageIO.createImageInputStream(bis);
		try {
			reader.setInput(iis, true);
			ImageReadParam param = reader.getDefaultReadParam();
			return reader.read(0, param);
		} finally {
			reader.dispose();
			iis.close();
		}
	}

	/**
	 * Este método devuelve el objeto de tipo <strong>BufferedImage</strong> de la respectiva imagen
	 * 
	 * @param image
	 *            Imagen traducida desde un arreglo de Bytes
	 * @return Objeto <code>BufferedImage</code>, muy útil para hacer la ordenación de la matriz de imagenes.
	 */
	private static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gs = ge.getDefaultScreenDevice();
		GraphicsConfiguration gc = gs.getDefaultConfiguration();
		BufferedImage bimage = gc.createCompatibleImage(image.getWidth(null), image.getHeight(null), Transparency.OPAQUE);
		if (bimage == null) {
			bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		}
		Graphics g = bimage.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bimage;
	}

	/**
	 * Algoritmo de encriptado de la imagen: reordena las columnas de la matriz de pixeles según la posición (i * p) % F.
	 */
	private static byte[] encodeImage(BufferedImage bufferImage, String extension, int alto, int ancho, int p, int largo) {
		int i, j;
		int a[][] = new int[largo][F];
		int contador = 0;
		int[] rgbs = new int[ancho * alto];
		bufferImage.getRGB(0, 0, ancho, alto, rgbs, 0, ancho);
		// SE VA GENERANDO LA MATRIZ
		for (i = 0; i < F; i++) {
			for (j = 0; j < largo; j++) {
				a[j][i] = rgbs[contador];
				contador++;
			}
		}
		// ORDENAR FILAS
		int matriz[][] = new int[largo][F];
		for (i = 1; i <= F; i++) {
			for (j = 0; j < largo; j++) {
				matriz[j][i * p % F] = a[j][i - 1];
			}
		}
		contador = 0;
		int[] ingresar = rgbs.clone();
		// SE VA GENERANDO LA MATRIZ
		for (i = 0; i < F; i++) {
			for (j = 0; j < largo; j++) {
				ingresar[contador] = matriz[j][i];
				contador++;
			}
		}
		if (matriz != null) {
			contador = 0;
			for (i = 0; i < alto; i++) {
				for (j = 0; j < ancho; j++) {
					bufferImage.setRGB(j, i, ingresar[contador]);
					contador++;
				}
			}
		}
		File outputFile = null;
		try {
			outputFile = File.createTempFile("imencrip", "." + extension);
			ImageIO.write(bufferImage, extension, outputFile);
			return UtilidadFile.getBytes(outputFile);
		} catch (IOException e) {
			showErr(System.out, "Error encodeImage: " + e.getMessage());
			return null;
		} finally {
			if (outputFile != null) {
				outputFile.delete();
			}
		}
	}

	/**
	 * Algoritmo de desencriptado de la imagen referente al objeto encriptado. Está basado en seleccionar todos los pixeles y ordenarlos para devolverlos de forma que el objeto sea
	 * legible.
	 * 
	 * @param bufferImage
	 *            Objeto <code>BufferedImage</code> que contiene los pixeles de la imagen
	 * @param extension
	 *            Extensión definida a la cual se va a convertir
	 * @param alto
	 *            Tamaño del objeto, esto serán las filas de la matriz
	 * @param ancho
	 *            Tamaño diménsional del objeto, esto será el número de las columnas de la matriz
	 * @param p
	 *            Número impar, no múltiplo de <strong>F</strong>, usado para reordenar las columnas
	 * @param largo
	 *            Número de filas de la matriz de pixeles
	 * @return Devuelve un byte[] contenido dentro de la extensión definida. Dicha extensión fue por default <strong>jpeg</strong>
	 */
	private static byte[] decodeImage(BufferedImage bufferImage, String extension, int alto, int ancho, int p, int largo) {
		int i, j;
		int b[][] = new int[largo][F];
		int contador = 0;
		int[] rgbs = new int[ancho * alto];

		bufferImage.getRGB(0, 0, ancho, alto, rgbs, 0, ancho);
		// SE VA GENERANDO LA MATRIZ
		for (i = 0; i < F; i++) {
			for (j = 0; j < largo; j++) {
				b[j][i] = rgbs[contador];
				contador++;
			}
		}
		int matriz[][] = new int[largo][F];
		// ORDENAR FILAS
		for (i = 1; i <= F; i++)
			for (j = 0; j < largo; j++) {
				matriz[j][i - 1] = b[j][(i * p) % F];
			}

		contador = 0;
		int[] desenc = rgbs.clone();
		// SE VA GENERANDO LA MATRIZ
		for (i = 0; i < F; i++) {
			for (j = 0; j < largo; j++) {

				desenc[contador] = matriz[j][i];
				contador++;
			}
		}
		if (matriz != null) {
			contador = 0;
			for (i = 0; i < alto; i++) {
				for (j = 0; j < ancho; j++) {
					bufferImage.setRGB(j, i, desenc[contador]);
					contador++;
				}
			}
		}
		File outputFile = null;
		try {
			outputFile = File.createTempFile("imdesenc", "." + extension);
			ImageIO.write(bufferImage, extension, outputFile);
			return UtilidadFile.getBytes(outputFile);
		} catch (IOException e) {
			showErr(System.out, "Error decodeImage: " + e.getMessage());
		} finally {
			if (outputFile != null) {
				outputFile.delete();
			}
		}
		return null;
	}

}
