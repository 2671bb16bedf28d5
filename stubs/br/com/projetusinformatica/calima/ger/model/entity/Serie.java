/* Stand-in for the host ERP's Serie entity: an invoice series and its abbreviation. */
package br.com.projetusinformatica.calima.ger.model.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Serie {

	@Id
	private Long id;

	private String abreviacao;
}
