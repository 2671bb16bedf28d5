/* Stand-in for the host framework's text helpers. */
package br.com.projetusinformatica.novelty2.commons.utility;

public final class TextUtil {

	private TextUtil() {
	}

	/**
	 * True for null or a text with no characters besides blanks.
	 */
	public static boolean isEmpty(String texto) {
		return texto == null || texto.trim().isEmpty();
	}

	/**
	 * Fills on the left with the character up to the size.
	 */
	public static String completeLeft(String texto, char caractere, int tamanho) {
		StringBuilder resultado = new StringBuilder(texto);
		while (resultado.length() < tamanho) {
			resultado.insert(0, caractere);
		}
		return resultado.toString();
	}
}
