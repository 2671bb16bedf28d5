/* Stand-in for the host ERP's address helper: picks the address to use from a collection. */
package br.com.projetusinformatica.calima.ger.util;

import br.com.projetusinformatica.calima.ger.model.entity.Endereco;

import java.util.Collection;

public final class EnderecoFunc {

	private EnderecoFunc() {
	}

	/**
	 * The first address, or null when there is none.
	 */
	public static Endereco getEndereco(Collection<Endereco> enderecos) {
		return enderecos == null ? null : enderecos.stream().findFirst().orElse(null);
	}
}
