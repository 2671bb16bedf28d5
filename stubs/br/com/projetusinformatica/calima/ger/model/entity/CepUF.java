/* Stand-in for the host ERP's CepUF entity: a state (UF), its country and whether it lies abroad. */
package br.com.projetusinformatica.calima.ger.model.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class CepUF {

	@Id
	private Long id;

	@ManyToOne
	private Pais pais;

	private boolean exterior;

	public Long getId() {
		return id;
	}

	public Pais getPais() {
		return pais;
	}

	public boolean isExterior() {
		return exterior;
	}
}
