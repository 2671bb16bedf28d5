/* Stand-in for the host framework's object helpers. */
package br.com.projetusinformatica.novelty2.commons.utility;

import java.util.Collection;

public final class ObjectUtil {

	private ObjectUtil() {
	}

	/**
	 * True for null or an empty collection.
	 */
	public static boolean isEmpty(Object objeto) {
		return objeto == null || (objeto instanceof Collection && ((Collection<?>) objeto).isEmpty());
	}
}
