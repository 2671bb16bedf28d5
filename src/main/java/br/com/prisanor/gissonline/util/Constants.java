/*
 * Holds shared constants: the ddMMyyyy date pattern, a record-total token and the zero character.
 */
package br.com.prisanor.gissonline.util;

public final class Constants {

	public static final String DIA_MES_ANO = "ddMMyyyy";
	public static final String TOTAL_REGISTROS = "<++TOTAL_REGISTROS--/>";
	public static final char ZERO = '0';

	private Constants() {
	}
}
