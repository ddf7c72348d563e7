package com.quanoren.vpm.common.util;

import java.util.List;

public final class UtilidadNulos {

	private UtilidadNulos() {

	}

	/**
	 * <b>DESCRIPCIÓN:</b><br/>
	 * Evalua si el objeto es nulo.
	 * 
	 * @param objeto
	 *            Objeto que será evaluado
	 * @return true si el objeto es nulo o false de lo contrario
	 * 
	 */
	public static <T> boolean esNulo(final T objeto) {
		if (objeto == null) {
			return true;
		}
		return false;
	}

	/**
	 * <b>DESCRIPCIÓN:</b><br/>
	 * Evalua si el objeto no es nulo.
	 * 
	 * @param objeto
	 *            Objeto que será evaluado
	 * @return true si el objeto no es nulo o false de lo contrario
	 * 
	 */
	public static <T> boolean noEsNulo(final T objeto) {
		return objeto != null;
	}

	/**
	 * <b>DESCRIPCIÓN:</b><br/>
	 * Evalua si un lista tiene elementos
	 * 
	 * @param lista
	 *            {@link List}
	 * 
	 * @return true si la lista es nula o no tiene elementos, false de lo contrario.
	 */
	public static <E> boolean listaVacia(final List<E> lista) {
		if (!noEsNulo(lista)) {
			return true;
		} else {
			if (lista.size() == 0) {
				return true;

			} else {
				return false;
			}
		}
	}
}
