/* Stand-in for the host ERP's Endereco entity: an address of a company or a Forcli, with its UF. */
package br.com.projetusinformatica.calima.ger.model.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Endereco {

	@Id
	private Long id;

	@ManyToOne
	private CepUF uf;

	public CepUF getUf() {
		return uf;
	}
}
