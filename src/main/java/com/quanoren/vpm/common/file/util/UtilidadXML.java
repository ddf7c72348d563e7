/*
 * Declares a final class that has no fields or methods.
 */
package com.quanoren.vpm.common.file.util;

public final class UtilidadXML {

}
