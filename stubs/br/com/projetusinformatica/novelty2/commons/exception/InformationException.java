/* Stand-in for the host framework's exception that carries a message for the user. */
package br.com.projetusinformatica.novelty2.commons.exception;

public class InformationException extends NoveltyException {

	private static final long serialVersionUID = 1L;

	public InformationException(String mensagem) {
		super(mensagem);
	}
}
