/* Stand-in for the host framework's text generator: how a field is written. */
package br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated;

public enum EnumDataFormat {

	alfaNumeric,
	numeric,
	date
}
