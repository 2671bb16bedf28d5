/* Stand-in for the host framework's text generator: the kind of generation. */
package br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated;

public enum EnumTypeGeneration {

	webFile
}
