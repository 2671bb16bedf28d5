/* Stand-in for the host framework's checked exception. */
package br.com.projetusinformatica.novelty2.commons.exception;

public class NoveltyException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoveltyException(String mensagem) {
		super(mensagem);
	}
}
