/*
 * Maps the note-type codes "1" to "8" to constants with display labels, convertible to and from
 * the code string and to an int.
 */
package br.com.prisanor.gissonline.enumerado;

import java.util.Arrays;
import java.util.Objects;

public enum TipoNotaEnum {
	
	TRIBUTADA("1", "Tributada"),
	CANCELADA("2", "Cancelada"),
	ANULADA("3", "Anulada"),
	ISENTA("4", "Isenta"),
	RETIDA("5", "Retida"),
	PAGTO_PELO_PRETADOR("6", "Pagto pelo prestador"),
	IMUNE("7", "Imune"),
	S_JUDICIAL("8", "S.Judicial");
	
	private final String value;
	private final String label;
	
	private TipoNotaEnum(String value, String label) {
		this.value = value;
		this.label = label;
	}
	
	/**
	 * Compares the exact string with no trimming, so "01" or " 1" yields null; a null input also
	 * yields null because Objects.equals accepts it.
	 */
	public static TipoNotaEnum fromStr(String value) {
		return Arrays.stream(TipoNotaEnum.values()).filter(it -> Objects.equals(it.value, value)).findFirst().orElse(null);
	}
	
	public String toStr() {
		return this.value;
	}

	/**
	 * Parses the code, e.g. ISENTA gives 4; all eight codes are digit strings, so parsing cannot
	 * fail.
	 */
	public int toInt() {
		return Integer.valueOf(this.value);
	}
	
	@Override
	public String toString() {
		return this.label;
	}

}
