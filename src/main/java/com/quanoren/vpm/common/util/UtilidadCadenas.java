package com.quanoren.vpm.common.util;

public final class UtilidadCadenas {

	/**
	 * Homologación de las jerarquias de zona
	 * 
	 * @param codigoTipoZona
	 *            {@link String} código del tipo de zona a ser homologada
	 * @return Cadena de caracteres con el código de la jerarquia de zona homologado
	 */
	public static String homologarJerarquia(String codigoTipoZona) {
		return "ZONA".concat(codigoTipoZona);
	}
}
