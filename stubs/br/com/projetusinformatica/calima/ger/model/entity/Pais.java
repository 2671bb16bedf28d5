/* Stand-in for the host ERP's Pais entity: a country and its two-letter sigla. */
package br.com.projetusinformatica.calima.ger.model.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Pais {

	@Id
	private Long id;

	private String sigla;

	public String getSigla() {
		return sigla;
	}
}
