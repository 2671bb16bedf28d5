/* Stand-in for the host's older exception class, separate from novelty2's. */
package novelty.exception;

public class NoveltyException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoveltyException(String mensagem) {
		super(mensagem);
	}
}
