/*
 * Declares a final class that has no fields or methods.
 */
package com.quanoren.vpm.common.dao.util;

public final class UtilidadEntidad {

}
