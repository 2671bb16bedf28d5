/* Stand-in for the host ERP's general helpers: fills a text up to a size. */
package br.com.projetusinformatica.calima.ger.util;

import br.com.projetusinformatica.novelty2.commons.utility.TextUtil;

public final class Funcoes {

	private Funcoes() {
	}

	/**
	 * Fills on the left with the character up to the size.
	 */
	public static String completaE(String valor, char caractere, int tamanho) {
		return TextUtil.completeLeft(valor, caractere, tamanho);
	}

	/**
	 * Fills on the right with the character up to the size.
	 */
	public static String completaD(String valor, char caractere, int tamanho) {
		StringBuilder resultado = new StringBuilder(valor);
		while (resultado.length() < tamanho) {
			resultado.append(caractere);
		}
		return resultado.toString();
	}
}
