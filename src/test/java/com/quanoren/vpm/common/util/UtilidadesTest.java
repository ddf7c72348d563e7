/*
 * Checks bean serialization round trips and null-on-error results, null and empty-list checks, and
 * one hierarchy code conversion.
 */
package com.quanoren.vpm.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class UtilidadesTest {

	@Test
	void serializarYRestaurarConAmbasFormas() {
		List<String> original = new ArrayList<>(List.of("uno", "dos"));
		byte[] bytes = UtilidadBean.serialize(original);
		List<String> restaurada = UtilidadBean.deserialize(bytes);
		assertEquals(original, restaurada);
		// The typed overload must restore an equal list when given the concrete class.
		assertEquals(original, UtilidadBean.deserialize(bytes, ArrayList.class));
	}

	@Test
	void beanDevuelveNuloAnteErrores() {
		// Random bytes and a non-serializable Object are expected to give null instead of an
		// exception.
		assertNull(UtilidadBean.deserialize(new byte[] { 1, 2, 3 }));
		assertNull(UtilidadBean.deserialize(new byte[] { 1, 2, 3 }, String.class));
		assertNull(UtilidadBean.serialize(new Object()));
	}

	@Test
	void evaluarNulosYListas() {
		assertTrue(UtilidadNulos.esNulo(null));
		assertFalse(UtilidadNulos.esNulo("a"));
		assertFalse(UtilidadNulos.noEsNulo(null));
		assertTrue(UtilidadNulos.noEsNulo("a"));
		// A null list counts as empty, the same as an empty one.
		assertTrue(UtilidadNulos.listaVacia(null));
		assertTrue(UtilidadNulos.listaVacia(Collections.emptyList()));
		assertFalse(UtilidadNulos.listaVacia(List.of("a")));
	}

	@Test
	void homologarJerarquia() {
		// Pins the exact expected output for the input "01".
		assertEquals("ZONA01", UtilidadCadenas.homologarJerarquia("01"));
	}
}
